/*
 * Builds the composer state for when a voice draft finishes. The recording UI always returns to
 * Idle, and the send mode is chosen from three cases in order.
 */
package im.vector.app.features.home.room.detail.composer

import im.vector.app.features.home.room.detail.composer.voice.VoiceMessageRecorderView

private class FinishVoiceDraftState(
    private val resetSendMode: Boolean,
    private val viewModel: MessageComposerViewModel,
) : (MessageComposerViewState) -> MessageComposerViewState {
    override fun invoke(state: MessageComposerViewState): MessageComposerViewState = state.copy(
        sendMode =
        if (resetSendMode) {
            // A reset wins over all else and empties the composer text.
            SendMode.Regular("", false)
        } else if (state.sendMode is SendMode.Voice) {
            // Leaving voice mode returns to regular sending with whatever text the composer holds.
            SendMode.Regular(viewModel.currentComposerText, false)
        } else {
            // Other modes are kept, with their text synced to the current composer text.
            viewModel.withSyncedText(state.sendMode, viewModel.currentComposerText)
        },
        voiceRecordingUiState = VoiceMessageRecorderView.RecordingUiState.Idle,
    )
}

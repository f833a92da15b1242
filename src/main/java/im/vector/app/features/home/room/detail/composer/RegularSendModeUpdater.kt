/*
 * Reducer that sets the composer to a regular send mode carrying the view model's current composer
 * text, not marked as from sharing.
 */
package im.vector.app.features.home.room.detail.composer

class RegularSendModeUpdater(
        private val viewModel: MessageComposerViewModel,
) : (MessageComposerViewState) -> MessageComposerViewState {
    override fun invoke(state: MessageComposerViewState) = state.copy(
            sendMode = SendMode.Regular(
                    text = viewModel.currentComposerText,
                    fromSharing = false,
            )
    )
}

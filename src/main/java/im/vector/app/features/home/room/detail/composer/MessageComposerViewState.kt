package im.vector.app.features.home.room.detail.composer

import com.airbnb.mvrx.MavericksState
import im.vector.app.features.home.room.detail.TimelineArgs
import im.vector.app.features.home.room.detail.composer.voice.VoiceMessageRecorderView

/**
 * State of the composer of a room.
 */
data class MessageComposerViewState(
        val roomId: String,
        val rootThreadEventId: String? = null,
        val sendMode: SendMode = SendMode.Regular("", false),
        val sendActionState: SendActionState = SendActionState.Idle,
        val voiceRecordingUiState: VoiceMessageRecorderView.RecordingUiState = VoiceMessageRecorderView.RecordingUiState.Idle,
        val pgpConfig: PgpConfig = PgpConfig(),
) : MavericksState {

    /** The room screen hands the composer its own arguments; in a thread's timeline the composer answers in the thread. */
    constructor(args: TimelineArgs) : this(roomId = args.roomId, rootThreadEventId = args.rootThreadEventId)

    /** True in the composer of a thread's own timeline. */
    val isInThreadTimeline: Boolean get() = rootThreadEventId != null

    /** Whether PGP mode is on for the room and a key of the user's own is set. */
    data class PgpConfig(val modeEnabled: Boolean = false, val keyConfigured: Boolean = false)
}

/** Whether a send is under way. */
sealed interface SendActionState {
    object Idle : SendActionState
}

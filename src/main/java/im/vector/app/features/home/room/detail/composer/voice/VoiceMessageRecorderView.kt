package im.vector.app.features.home.room.detail.composer.voice

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The composer's voice message recorder.
 */
class VoiceMessageRecorderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** Told of what the user does with the recorder. */
    interface Callback

    /** Where the recording is, as the composer shows it. */
    sealed interface RecordingUiState {
        object Idle : RecordingUiState
    }
}

package im.vector.app.features.attachments.editor.video

import android.net.Uri
import im.vector.app.databinding.ActivityVideoEditorBinding

/** Result of the video editor. */
data class Output(
        val uri: Uri,
        val width: Int,
        val height: Int,
        val size: Long,
        val durationMs: Long,
        val mimeType: String,
        val edits: VideoEditorEdits,
        /** A captured still, not a shortened clip. */
        val isCapturedFrame: Boolean,
)

/** Snapshot of the editor's trim range, volume, direction, speed and crop geometry. */
data class Snapshot(
        val startUs: Long,
        val endUs: Long,
        val volume: PlaybackVolume,
        val reversed: Boolean,
        val speed: PlaybackSpeed,
        val geometry: VideoCropOverlayView.State,
)

/**
 * The video editor: trims, crops, turns and re-times a video or an animated image before it is
 * sent. Intent extras: EXTRA_SOURCE_URI, EXTRA_DISPLAY_NAME, EXTRA_EDITS, EXTRA_ANIMATED_FORMAT and
 * the compression target EXTRA_TARGET_WIDTH / EXTRA_TARGET_HEIGHT.
 */
class VideoEditorActivity : Hilt_VideoEditorActivity() {

    /** The video being edited (EXTRA_SOURCE_URI). */
    val sourceUri: Uri by lazy { Uri.parse(intent.getStringExtra("EXTRA_SOURCE_URI")) }

    /** The video's length in microseconds, once its metadata is read. */
    var durationUs = 0L

    override fun getBinding() = ActivityVideoEditorBinding.inflate(layoutInflater)
}

package im.vector.app.features.attachments.editor.video

import android.net.Uri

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

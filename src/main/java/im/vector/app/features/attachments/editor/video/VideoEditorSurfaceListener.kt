package im.vector.app.features.attachments.editor.video

import android.graphics.SurfaceTexture
import android.os.Build
import android.view.Surface
import android.view.TextureView

/**
 * Lifecycle for the editor's `TextureView`: opens the preview player (ExoPlayer on API 16+,
 * [LegacyEditorPreviewPlayer] below that) when the surface appears, releases it when it goes away.
 */
internal class VideoEditorSurfaceListener(
        private val activity: VideoEditorActivity,
) : TextureView.SurfaceTextureListener {

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        val created = Surface(surfaceTexture)
        activity.surface = created
        // Any player left from an earlier surface is released before a new one is built, so only
        // one player ever holds this surface.
        activity.releasePlayer()
        val nonNullSurface = activity.surface ?: return
        val created2: EditorPreviewPlayer =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) ExoEditorPreviewPlayer() else LegacyEditorPreviewPlayer()
        val uri = activity.sourceUri
        val startUs = activity.startUs
        val resumePositionUs = activity.resumePositionUs
        // Starts at the resume position only when it lies past the trim start; e.g. start
        // 2,000,000 µs with resume 5,000,000 gives 5,000,000, while resume 0 gives 2,000,000.
        created2.open(
                activity,
                uri,
                nonNullSurface,
                if (resumePositionUs > startUs) resumePositionUs else startUs,
                activity.previewListener,
        )
        activity.player = created2
    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        activity.player?.let {
            // Reading the player's state can throw; a failure keeps the previous resume values and
            // still goes on to release below.
            runCatching {
                activity.resumePositionUs = it.positionUs
                activity.resumePlaying = it.isPlaying
            }
        }
        activity.releasePlayer()
        activity.surface?.release()
        activity.surface = null
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
        // A frame has been rendered to the surface. Pause once here so the editor opens on a still
        // frame rather than auto-playing. No-op on subsequent frames after the flag clears.
        if (activity.pauseOnFirstFrame) {
            activity.pauseOnFirstFrame = false
            activity.pausePlayback()
        }
    }
}

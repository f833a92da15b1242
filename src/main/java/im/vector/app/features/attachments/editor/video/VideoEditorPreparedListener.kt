package im.vector.app.features.attachments.editor.video

import android.media.MediaPlayer

/**
 * Marks the audio player as ready and applies the current volume to it.
 */
class VideoEditorPreparedListener(val activity: VideoEditorActivity) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        // The error listener with then 0 sets this back to false.
        activity.audioReady = true
        (activity).applyVolume()
    }
}

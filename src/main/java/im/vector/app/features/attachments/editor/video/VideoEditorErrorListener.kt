/*
 * Mode 0 marks the activity's scrub-sound player as not ready, and other modes pass "what/extra"
 * to the preview player; returning true marks each error as handled.
 */
package im.vector.app.features.attachments.editor.video

import android.media.MediaPlayer

class VideoEditorErrorListener(val target: Any, val then: Int) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        when (then) {
            0 -> (target as VideoEditorActivity).audioReady = false
            else -> (target as LegacyEditorPreviewPlayer).onError("$what/$extra")
        }
        return true // swallow it
    }
}

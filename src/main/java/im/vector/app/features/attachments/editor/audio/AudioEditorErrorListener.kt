/*
 * Logs player errors and returns true, so MediaPlayer treats the error as handled and does not
 * also call the completion listener.
 */
package im.vector.app.features.attachments.editor.audio

import android.media.MediaPlayer

import timber.log.Timber

internal class AudioEditorErrorListener : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        Timber.w("AudioEditor: player error $what/$extra")
        return true
    }
}

package im.vector.app.features.attachments.editor.audio

import android.media.MediaPlayer

// When playback reaches the end, pause and park the playhead on the trim end.
internal class AudioEditorCompletionListener(private val activity: AudioEditorActivity) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        activity.pausePlayback()
        // Uses endUs from the activity rather than the player's own position.
        activity.setPlayhead(activity.endUs, true)
    }
}

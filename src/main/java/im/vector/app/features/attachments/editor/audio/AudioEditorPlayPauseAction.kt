/*
 * Toggles playback: pauses while playing, otherwise starts, which includes the case where there is
 * no player.
 */
package im.vector.app.features.attachments.editor.audio

internal class AudioEditorPlayPauseAction(private val activity: AudioEditorActivity) : () -> Unit {
    override fun invoke() {
        when {
            activity.player?.isPlaying() == true -> activity.pausePlayback()
            else -> activity.startPlayback()
        }
    }
}

/*
 * Function object that stores a chosen volume on the activity, refreshes its options menu, then
 * applies the volume.
 */
package im.vector.app.features.attachments.editor.audio

import im.vector.app.features.attachments.editor.video.PlaybackVolume

internal class AudioEditorSetVolume(private val activity: AudioEditorActivity) : (PlaybackVolume) -> Unit {
    override fun invoke(volume: PlaybackVolume) {
        activity.volume = volume
        activity.invalidateOptionsMenu()
        activity.applyVolume()
    }
}

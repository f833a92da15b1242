/*
 * Function object that stores a playback speed on the activity, applies it, then updates the
 * duration label.
 */
package im.vector.app.features.attachments.editor.audio

import im.vector.app.features.attachments.editor.video.PlaybackSpeed

internal class AudioEditorSpeedListener(private val activity: AudioEditorActivity) : (PlaybackSpeed) -> Unit {
    override fun invoke(speed: PlaybackSpeed) {
        activity.playbackSpeed = speed
        activity.applyPlaybackSpeed()
        activity.updateDurationLabel()
    }
}

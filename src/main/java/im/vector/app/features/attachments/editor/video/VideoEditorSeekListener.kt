/*
 * After the scrub-sound player finishes a seek during a drag, it starts that player and schedules
 * stopBlipRunnable 120 ms later, cancelling any earlier one so only the last seek's burst runs.
 */
package im.vector.app.features.attachments.editor.video

import android.media.MediaPlayer

class VideoEditorSeekListener(val activity: VideoEditorActivity, val play: MediaPlayer) : MediaPlayer.OnSeekCompleteListener {
    override fun onSeekComplete(mp: MediaPlayer) {
        val blip = activity.stopBlipRunnable
        val audioHandler = activity.handler
        // A seek that completes after the drag ended plays nothing and clears the burst flag.
        if (!activity.scrubbing) {
            activity.audioBurstActive = false
            return
        }
        runCatching { play.start() }
        // Plays a short audio blip at the new position while scrubbing.
        audioHandler.apply {
            removeCallbacks(blip)
            postDelayed(blip, 120L)
        }
    }
}

package im.vector.app.features.attachments.editor.audio

import android.os.SystemClock

// Playhead drags: live moves update the playhead and seek at most every 40 ms;
// the final position ends the scrub.
internal class AudioEditorScrubHandler(private val activity: AudioEditorActivity) : (Long, Boolean) -> Unit {
    override fun invoke(timeUs: Long, live: Boolean) {
        when {
            live -> {
                activity.beginScrubbing()
                activity.setPlayhead(timeUs, false)
                val now = SystemClock.uptimeMillis()
                // Too soon after the last seek: the playhead has moved, but the seek waits for a
                // later event or the final position.
                if (now - activity.lastSeekAt < 40L) return
                activity.lastSeekAt = now
                activity.seekTo(timeUs)
            }
            else -> activity.endScrubbing(timeUs, quality = true)
        }
    }
}

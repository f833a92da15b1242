/*
 * In its preview role it drives a MediaPlayer that prepares asynchronously. The prepared flag is
 * set in the prepared callback and cleared by release. It gates position, playing state, play,
 * pause, seek and speed, so none of them touch the player before it is ready. Once prepared, it
 * seeks to the start position, plays and reports ready through the listener instance. That
 * instance forwards ready and errors to the editor only when its player is a VideoEditorActivity.
 * This role neither coalesces seeks nor enforces the range, and its range methods do nothing.
 */
package im.vector.app.features.attachments.editor.video

import android.content.Context
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.net.Uri
import android.os.Build
import android.view.Surface
import android.widget.Toast
import im.voyage.app.R
import timber.log.Timber

/**
 * Two roles share this class: built over the editor ([player] is the activity), it is the preview's
 * listener (ready, errors); built without, it is the preview on [MediaPlayer] for systems without
 * ExoPlayer.
 */
class LegacyEditorPreviewPlayer(@JvmField val player: Any? = null) : EditorPreviewPlayer {
    private var mediaPlayer: MediaPlayer? = null
    private var prepared = false

    /** The preview can play: the editor applies its speed, volume and playhead to it. */
    fun onReady() {
        (player as? VideoEditorActivity)?.onPreviewReady()
    }

    fun onError(code: String) {
        Timber.w("VideoEditor: preview failed ($code)")
        (player as? VideoEditorActivity)?.let { Toast.makeText(it, R.string.video_editor_preview_failed, Toast.LENGTH_SHORT).show() }
    }

    override fun open(context: Context, uri: Uri, surface: Surface, positionUs: Long, listener: LegacyEditorPreviewPlayer) {
        mediaPlayer = MediaPlayer().apply {
            setDataSource(context, uri)
            setSurface(surface)
            setOnPreparedListener {
                prepared = true
                // Microseconds to milliseconds: 2,500,000 µs seeks to 2500 ms.
                it.seekTo((positionUs / 1000).toInt())
                it.start()
                listener.onReady()
            }
            setOnCompletionListener { (listener.player as? VideoEditorActivity)?.let { VideoEditorActivity.`_access$stopAtEnd`(it) } }
            setOnErrorListener(VideoEditorErrorListener(listener, 1))
            prepareAsync()
        }
    }

    override fun clearPlaybackRange() = Unit

    override fun setPlaybackRange(startUs: Long, endUs: Long) = Unit

    override fun getAudioSessionId(): Int = mediaPlayer?.audioSessionId ?: 0

    override fun getCoalescesSeeks(): Boolean = false

    override fun getEnforcesRange(): Boolean = false

    /**
     * MediaPlayer reports milliseconds, so 1200 ms becomes 1,200,000 µs. It reports 0 until
     * prepared.
     */
    override fun getPositionUs(): Long = if (prepared) (mediaPlayer?.currentPosition ?: 0) * 1000L else 0L

    override fun getShownFrameUs(): Long? = null

    override fun isPlaying(): Boolean = prepared && mediaPlayer?.isPlaying == true

    override fun pause() {
        // Pauses only when prepared and playing.
        if (isPlaying) mediaPlayer?.pause()
    }

    override fun play() {
        if (prepared) mediaPlayer?.start()
    }

    override fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
        prepared = false
    }

    override fun seekTo(positionUs: Long, exact: Boolean) {
        val mp = mediaPlayer?.takeIf { prepared } ?: return
        // From API 26 the seek takes a mode: exact picks the closest frame, otherwise the previous
        // sync frame. Older releases take int milliseconds with no mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mp.seekTo(positionUs / 1000, if (exact) MediaPlayer.SEEK_CLOSEST else MediaPlayer.SEEK_PREVIOUS_SYNC)
        } else {
            mp.seekTo((positionUs / 1000).toInt())
        }
    }

    override fun setSpeed(speed: Float, preservePitch: Boolean) {
        // Speed applies only while playing, so a paused or unprepared player keeps its current
        // rate.
        val mp = mediaPlayer?.takeIf { prepared && it.isPlaying } ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Any failure to set the params is swallowed. A pitch of 1 keeps the sound's pitch;
            // otherwise pitch follows speed.
            runCatching { mp.playbackParams = PlaybackParams().setSpeed(speed).setPitch(if (preservePitch) 1f else speed) }
        }
    }

    override fun setVolume(volume: Float) {
        mediaPlayer?.setVolume(volume, volume)
    }
}

package im.vector.app.features.attachments.editor.video

import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.view.Surface
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.SeekParameters
import im.vector.lib.attachmentviewer.ExoPlaybackListener

/**
 * The editor's preview on ExoPlayer. Seeks are coalesced: while one is being rendered, only the
 * latest of the seeks asked for meanwhile waits ([pendingSeekUs]) and goes once the frame shows.
 */
class ExoEditorPreviewPlayer : EditorPreviewPlayer {
    private var exo: ExoPlayer? = null
    /** Whether ready has been reported to the listener. */
    @JvmField var reportedReady = false
    /** When the seek being rendered was issued (uptime ms), 0 when none is. */
    @JvmField var seekInFlightAt = 0L
    @JvmField var pendingSeekUs: Long? = null
    private var exact = false

    override fun open(context: Context, uri: Uri, surface: Surface, positionUs: Long, listener: LegacyEditorPreviewPlayer) {
        exo = ExoPlayer.Builder(context).build().apply {
            addListener(ExoPlaybackListener(this@ExoEditorPreviewPlayer, 1, listener))
            setVideoSurface(surface)
            setMediaItem(MediaItem.fromUri(uri))
            seekTo(positionUs / 1000)
            playWhenReady = true
            prepare()
        }
    }

    fun issueSeek(positionUs: Long) {
        val player = exo ?: return
        pendingSeekUs = null
        seekInFlightAt = SystemClock.uptimeMillis()
        player.setSeekParameters(if (exact) SeekParameters.EXACT else SeekParameters.CLOSEST_SYNC)
        player.seekTo(positionUs / 1000)
    }

    override fun seekTo(positionUs: Long, exact: Boolean) {
        this.exact = exact
        // A seek still unrendered after a while is given up on, so a lost frame never blocks seeking.
        if (seekInFlightAt != 0L && SystemClock.uptimeMillis() - seekInFlightAt < SEEK_TIMEOUT_MS) {
            pendingSeekUs = positionUs
        } else {
            issueSeek(positionUs)
        }
    }

    override fun clearPlaybackRange() = Unit

    override fun setPlaybackRange(startUs: Long, endUs: Long) = Unit

    override fun getAudioSessionId(): Int = exo?.audioSessionId ?: 0

    override fun getCoalescesSeeks(): Boolean = true

    override fun getEnforcesRange(): Boolean = false

    override fun getPositionUs(): Long = (exo?.currentPosition ?: 0L) * 1000

    override fun getShownFrameUs(): Long? = exo?.takeIf { seekInFlightAt == 0L }?.let { it.currentPosition * 1000 }

    override fun isPlaying(): Boolean = exo?.isPlaying == true

    override fun pause() {
        exo?.playWhenReady = false
    }

    override fun play() {
        exo?.playWhenReady = true
    }

    override fun release() {
        exo?.release()
        exo = null
    }

    override fun setSpeed(speed: Float, preservePitch: Boolean) {
        exo?.playbackParameters = PlaybackParameters(speed, if (preservePitch) 1f else speed)
    }

    override fun setVolume(volume: Float) {
        exo?.volume = volume
    }

    private companion object {
        const val SEEK_TIMEOUT_MS = 500L
    }
}

package im.vector.lib.attachmentviewer

import android.content.Context
import android.net.Uri
import android.view.Surface
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem

/** A video of the media viewer playing on ExoPlayer into a surface; its events go to the page's listener. */
class ExoVideoPlayback : VideoPlayback() {
    private var exo: ExoPlayer? = null

    fun open(context: Context, uri: Uri, surface: Surface, listener: Listener) {
        val player = ExoPlayer.Builder(context).build()
        player.addListener(ExoPlaybackListener(this, 0, listener))
        player.setVideoSurface(surface)
        player.setMediaItem(MediaItem.fromUri(uri))
        player.playWhenReady = true
        player.prepare()
        exo = player
    }

    val isPlaying: Boolean get() = exo?.isPlaying == true

    fun play() {
        exo?.let {
            // From the end, playback starts over.
            if (it.playbackState == com.google.android.exoplayer2.Player.STATE_ENDED) it.seekTo(0)
            it.playWhenReady = true
        }
    }

    fun pause() {
        exo?.playWhenReady = false
    }

    fun release() {
        exo?.release()
        exo = null
    }
}

package im.vector.lib.attachmentviewer

import android.animation.Animator
import android.content.Context
import android.graphics.Matrix
import android.net.Uri
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * A video page of the full-screen viewer: the poster until the video plays on [texture], a play
 * glyph while it is paused or done. [springBackAnimator] is the running animation that puts a
 * dragged video back, cleared when it ends.
 */
class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view), VideoPlayback.Listener {
    var springBackAnimator: Animator? = null

    val poster: ImageView = view.findViewWithTag(TAG_POSTER)
    val texture: TextureView = view.findViewWithTag(TAG_TEXTURE)
    val playGlyph: ImageView = view.findViewWithTag(TAG_GLYPH)
    var playback: ExoVideoPlayback? = null
        private set
    private var surface: Surface? = null
    private var videoWidth = 0
    private var videoHeight = 0
    private var rotation = 0

    /** Plays [uri] on the page, once its surface is there. */
    fun start(uri: Uri) {
        val texture = texture.surfaceTexture ?: return
        release()
        val surface = Surface(texture).also { this.surface = it }
        playback = ExoVideoPlayback().apply { open(itemView.context, uri, surface, this@VideoViewHolder) }
        playGlyph.visibility = View.GONE
    }

    /** Pauses a playing video, plays a paused one; false when there is none yet. */
    fun toggle(): Boolean {
        val playback = playback ?: return false
        if (playback.isPlaying) pause() else {
            playback.play()
            playGlyph.visibility = View.GONE
        }
        return true
    }

    fun pause() {
        playback?.pause()
        if (playback != null) playGlyph.visibility = View.VISIBLE
    }

    fun release() {
        playback?.release()
        playback = null
        surface?.release()
        surface = null
        poster.visibility = View.VISIBLE
        texture.visibility = View.VISIBLE
        playGlyph.visibility = View.VISIBLE
    }

    override fun onVideoSizeChanged(pixelRatio: Float, width: Int, height: Int, unappliedRotationDegrees: Int) {
        videoWidth = (width * pixelRatio).toInt()
        videoHeight = height
        rotation = unappliedRotationDegrees
        fitVideo()
    }

    override fun onReady() {
        texture.visibility = View.VISIBLE
        poster.visibility = View.INVISIBLE
    }

    override fun onCompletion() {
        playGlyph.visibility = View.VISIBLE
    }

    override fun onError() {
        release()
    }

    /** Fits the video in the page, turned by what the player left unapplied, its shape kept. */
    private fun fitVideo() {
        val viewWidth = texture.width.toFloat()
        val viewHeight = texture.height.toFloat()
        if (videoWidth <= 0 || videoHeight <= 0 || viewWidth <= 0f || viewHeight <= 0f) return
        val turned = rotation % 180 != 0
        val shownWidth = if (turned) videoHeight else videoWidth
        val shownHeight = if (turned) videoWidth else videoHeight
        val scale = minOf(viewWidth / shownWidth, viewHeight / shownHeight)
        // The texture stretches the video over the view: undo that, then turn and fit it.
        texture.setTransform(Matrix().apply {
            setScale(videoWidth / viewWidth, videoHeight / viewHeight)
            postTranslate(-videoWidth / 2f, -videoHeight / 2f)
            postRotate(rotation.toFloat())
            postScale(scale, scale)
            postTranslate(viewWidth / 2f, viewHeight / 2f)
        })
    }

    companion object {
        private const val TAG_POSTER = "poster"
        private const val TAG_TEXTURE = "texture"
        private const val TAG_GLYPH = "glyph"

        /** A page holding the poster, the video's surface and the play glyph. */
        fun create(parent: ViewGroup): VideoViewHolder {
            val context: Context = parent.context
            val page = FrameLayout(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            page.addView(TextureView(context).apply { tag = TAG_TEXTURE; visibility = View.VISIBLE })
            page.addView(ImageView(context).apply { tag = TAG_POSTER; scaleType = ImageView.ScaleType.FIT_CENTER })
            val glyphSize = (64 * context.resources.displayMetrics.density).toInt()
            page.addView(ImageView(context).apply {
                tag = TAG_GLYPH
                setImageResource(android.R.drawable.ic_media_play)
            }, FrameLayout.LayoutParams(glyphSize, glyphSize, Gravity.CENTER))
            return VideoViewHolder(page)
        }
    }
}

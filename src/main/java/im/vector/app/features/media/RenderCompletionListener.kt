/*
 * Both callbacks first call ImageContentRenderer.isCurrentRender with the captured view and
 * renderToken, and close the PendingRenders token exactly once per callback with a status string.
 * A superseded result is consumed by returning true, so Glide does not apply it to a view that now
 * belongs to a newer render. A current success returns false, so Glide sets the drawable on its
 * target as usual.
 */
package im.vector.app.features.media

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Request listener for [ImageContentRenderer.render]. It reports status via [PendingRenders], marks
 * the load complete only if this is still the current render, and on failure shows the uploading or
 * failed state.
 */
internal class RenderCompletionListener(
        private val renderer: ImageContentRenderer,
        private val imageView: ImageView,
        private val renderToken: Any?,
        private val pending: PendingRenders.Token,
        private val data: ImageContentRenderer.Data,
        private val thisRender: ImageContentRenderer.LastRender
) : RequestListener<Drawable> {

    override fun onLoadFailed(
            e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
    ): Boolean {
        val current = ImageContentRenderer.isCurrentRender(imageView, renderToken)
        PendingRenders.finish(
                pending, if (current) "failed: " + e?.message else "superseded, failure ignored: " + e?.message)
        // Returning true tells Glide the failure is handled, so its target shows no error drawable
        // over the newer render.
        if (!current) return true
        if (renderer.isUploading(data)) {
            renderer.renderStillUploading(imageView, data, e, showFailureGlyph = true, fillUploadFrame = true)
        } else {
            // Notifies the failure tracker before the failed state is drawn; a later successful
            // load removes the url from its failed collection again.
            renderer.failedMediaTracker.onLoadFailed(data.url)
            renderer.renderFailed(imageView, data, renderToken, null)
        }
        return true
    }

    override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        if (!ImageContentRenderer.isCurrentRender(imageView, renderToken)) {
            PendingRenders.finish(pending, "superseded, ready from $dataSource DROPPED")
            return true
        }
        PendingRenders.finish(pending, "ready from $dataSource")
        data.url?.let { renderer.failedMediaTracker.failed.remove(it) }
        // Only this render's own LastRender is marked, so a newer render of the same view keeps
        // its own completion state.
        thisRender.completed = true
        return false
    }
}

/*
 * Both callbacks start with ImageContentRenderer.isCurrentRender on the captured view and token,
 * then finish the PendingRenders token once with a status line. On a current failure, the view
 * shows either the still-uploading state or the failed state. On a current success, the retry tag
 * is cleared and the url leaves the failed set. When the data carries no dimensions, the
 * drawable's intrinsic size is also measured, cached in measuredMediaSizes, boxed to the data's
 * bounds and applied to the layout params, and onSized receives the boxed size.
 */
package im.vector.app.features.media

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import im.vector.app.core.ui.model.Size
import im.voyage.app.R

/**
 * Request listener for [ImageContentRenderer.render]. Carries the captured `renderToken`/`thisRender`
 * so a stale load cannot leak state across recycles: the success callback marks *this* render complete
 * and sizes the view only if it is still the current render; the failure callback distinguishes current
 * vs superseded and shows no failure state for a superseded error.
 */
internal class RenderRequestListener(
        private val renderer: ImageContentRenderer,
        private val imageView: ImageView,
        private val renderToken: Any?,
        private val pending: PendingRenders.Token,
        private val data: ImageContentRenderer.Data,
        private val showFailureGlyph: Boolean,
        private val size: Size?,
        private val mode: ImageContentRenderer.Mode,
        private val thisRender: ImageContentRenderer.LastRender,
        private val onSized: ((Size) -> Unit)?
) : RequestListener<Drawable> {

    override fun onLoadFailed(
            e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
    ): Boolean {
        val current = ImageContentRenderer.isCurrentRender(imageView, renderToken)
        PendingRenders.finish(
                pending, if (current) "failed: " + e?.message else "superseded, failure ignored: " + e?.message)
        if (!current) {
            // True keeps Glide from applying an error drawable to a view that a newer render now
            // owns.
            return true
        }
        if (renderer.isUploading(data)) {
            renderer.renderStillUploading(imageView, data, e, showFailureGlyph, false)
        } else {
            renderer.failedMediaTracker.onLoadFailed(data.url)
            // With known dimensions the failure is drawn at the requested size; otherwise the
            // frame size comes from loadingSquare(data).
            renderer.renderFailed(imageView, data, renderToken, if (ImageContentRenderer.hasKnownDimensions(data)) size else renderer.loadingSquare(data), showFailureGlyph)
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
            PendingRenders.finish(pending, "superseded, ready from $dataSource")
            // Returning true drops the stale drawable instead of letting Glide put it into the
            // recycled view.
            return true
        }
        PendingRenders.finish(pending, "ready from $dataSource")
        // A current successful load ends any retry state stored in this view's tag.
        imageView.setTag(R.id.image_renderer_retrying, null)
        data.url?.let { renderer.failedMediaTracker.failed.remove(it) }
        thisRender.completed = true
        if (!ImageContentRenderer.hasKnownDimensions(data)) {
            // Both intrinsic sides must be positive. A drawable reporting -1 (no intrinsic size)
            // yields null, and the view falls back to WRAP_CONTENT below.
            val imageSize = resource.intrinsicWidth.takeIf { it > 0 }
                    ?.let { width -> resource.intrinsicHeight.takeIf { it > 0 }?.let { height -> Size(width, height) } }
            val boxed = imageSize?.let {
                // Remember the measured pixel size, keyed by url or local path.
                (data.url ?: data.preservedFile?.path)?.let { key -> ImageContentRenderer.measuredMediaSizes.put(key, it) }
                renderer.boxedSize(
                        width = it.width,
                        height = it.height,
                        mode = ImageContentRenderer.sizingMode(data, mode),
                        maxWidth = data.maxWidth,
                        maxHeight = data.maxHeight,
                        allowUpscale = false
                )
            }
            if (imageSize == null) {
                imageView.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            } else {
                boxed?.let {
                    // adjustViewBounds is turned off so that the explicit width and height set
                    // next are not overridden by the drawable's aspect ratio.
                    imageView.adjustViewBounds = false
                    imageView.updateLayoutParams<ViewGroup.LayoutParams> {
                        width = it.width
                        height = it.height
                    }
                }
            }
            // onSized fires only when a size was measured and boxed; with known dimensions or an
            // unmeasurable drawable it is not called.
            boxed?.let { onSized?.invoke(it) }
        }
        // False lets Glide set the drawable on its target as normal.
        return false
    }
}

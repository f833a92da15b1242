/*
 * Holds one pager page that shows an image in a zoomable PhotoView. The init block looks up the
 * progress bar and photo view, throwing if either is missing, and keeps them in views, with the
 * PhotoView as third. It then sets up zoom so the parent may take over edge swipes only near
 * unzoomed scale. bind records the shown uid and onRecycled clears it, and both call
 * setScale(false); onRecycled also removes the drawable.
 */
package im.vector.lib.attachmentviewer

import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.viewbinding.ViewBindings

import com.github.chrisbanes.photoview.PhotoView

import im.voyage.app.R

import im.vector.app.core.di.FiveDependencyHolder


class AnimatedImageViewHolder(view: View):  BaseViewHolder(view) {
    val views: FiveDependencyHolder
    val target: PhotoTarget

    override fun bind(resourceUid: AttachmentInfo) {
        boundResourceUid = resourceUid.uid
        (views.third as PhotoView).setScale(false)
    }
    override fun onRecycled() {
        boundResourceUid = null
        (views.third as PhotoView).setImageDrawable(null)
        (views.third as PhotoView).setScale(false)
    }

    init {
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.imageLoaderProgress)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.imageLoaderProgress)
            )
        val photoView = ViewBindings.findChildViewById<PhotoView>(view, R.id.imageView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.imageView)
            )
        views = FiveDependencyHolder(view as RelativeLayout, progressBar, photoView)

        photoView.run {
            // The pager may only take over swipes while the image is not zoomed in.
            fun modifyInterceptRatio() {
                // A scale up to 1.0008 counts as unzoomed, which tolerates float drift; at scale
                // 1.5 the parent cannot intercept.
                setAllowParentInterceptOnEdge(scale <= 1.0008f)
            }
            setAllowParentInterceptOnEdge(false)
            setOnScaleChangeListener { _, _, _ -> modifyInterceptRatio() }
            setOnMatrixChangeListener { _ -> modifyInterceptRatio() }
            setScale(true)
            // Set again after setScale(true), so the parent may intercept at first whatever the
            // listeners decided during that call.
            setAllowParentInterceptOnEdge(true)
            // Zooming stops at six times the base scale.
            setMaximumScale(6f)
        }
        target = PhotoTarget(this, photoView)
    }
}

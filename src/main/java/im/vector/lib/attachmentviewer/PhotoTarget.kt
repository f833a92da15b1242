package im.vector.lib.attachmentviewer

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.github.chrisbanes.photoview.PhotoView

/**
 * Glide's target for a viewer page's picture: shows it (an animation plays), hides the page's
 * progress and lets the picture zoom once it is there.
 */
class PhotoTarget(private val holder: AnimatedImageViewHolder, view: PhotoView) : CustomViewTarget<PhotoView, Drawable>(view) {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        (holder.views.second as ProgressBar).visibility = View.GONE
        view.setImageDrawable(resource)
        (resource as? Animatable)?.start()
        view.setScale(true)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        (holder.views.second as ProgressBar).visibility = View.GONE
        view.setImageDrawable(errorDrawable)
    }

    override fun onResourceCleared(placeholder: Drawable?) {
        view.setImageDrawable(placeholder)
    }
}

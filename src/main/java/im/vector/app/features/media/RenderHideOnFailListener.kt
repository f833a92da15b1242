/*
 * Glide listener that collapses the image view on failure. Both callbacks return false, so Glide
 * still passes the error or the resource on to its target.
 */
package im.vector.app.features.media

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Hides the view when the image fails to load. */
internal class RenderHideOnFailListener(private val imageView: ImageView) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // GONE rather than INVISIBLE also frees the space the view took up in the layout.
        imageView.visibility = View.GONE
        return false
    }

    override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource, isFirstResource: Boolean
    ): Boolean = false
}

package im.vector.app.features.media

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Reports whether the load succeeded to [callback]. It does not hide or toggle the view itself;
 * cleanup is the caller's concern.
 */
internal class RenderResultListener(private val callback: (Boolean) -> Unit) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        callback(false)
        // Both callbacks return false: this listener only observes, and Glide's normal target
        // handling still runs.
        return false
    }

    override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        callback(true)
        return false
    }
}

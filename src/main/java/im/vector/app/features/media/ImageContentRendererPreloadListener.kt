package im.vector.app.features.media

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import timber.log.Timber

/**
 * Listener for the preload of a local echo: calls [onSettled] once loading
 * finishes, whether it succeeded or failed, and logs decode failures.
 */
internal class PreloadListener(
        private val data: ImageContentRenderer.Data,
        private val onSettled: () -> Unit
) : RequestListener<Drawable> {
    /**
     * Returning false lets Glide still pass the failure on to the target. onSettled runs here and
     * on success, so waiters always settle.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        Timber.w(e, "Failed to decode a local echo's thumbnail: ${data.url}")
        onSettled()
        return false
    }

    /**
     * Returning false lets Glide deliver the resource to the target as usual.
     */
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        onSettled()
        return false
    }
}

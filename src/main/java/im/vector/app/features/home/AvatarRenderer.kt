package im.vector.app.features.home

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.glide.GlideRequests
import im.vector.app.core.glide.ThumbnailVariants
import im.vector.app.core.resources.StringProvider
import im.vector.app.core.utils.DimensionConverter
import im.vector.app.features.home.avatar.AvatarShapeTransformation
import im.vector.app.features.home.avatar.DefaultAvatarFactory
import im.vector.app.features.home.room.detail.timeline.helper.MatrixItemColorProvider
import im.vector.app.features.settings.AvatarShape
import im.vector.app.features.settings.VectorPreferences
import org.gallarel.android.sdk.api.util.MatrixItem
import javax.inject.Inject

/**
 * Draws the avatars of users and rooms. Loads go through Glide's own request manager, which works
 * whether or not the app's Glide module is registered.
 */
class AvatarRenderer @Inject constructor(
        private val activeSessionHolder: ActiveSessionHolder,
        private val matrixItemColorProvider: MatrixItemColorProvider,
        private val dimensionConverter: DimensionConverter,
        private val stringProvider: StringProvider,
        private val vectorPreferences: VectorPreferences,
        private val defaultAvatarFactory: DefaultAvatarFactory,
        private val thumbnailVariants: ThumbnailVariants,
) {

    /**
     * Shows [matrixItem]'s avatar in [imageView]: its letter on the item's colour at once, then its
     * picture when it has one, both in the user's avatar shape. [onSettled] runs once the picture
     * loaded or failed, or at once when there is no picture.
     */
    fun render(matrixItem: MatrixItem, imageView: ImageView, onSettled: (() -> Unit)? = null) {
        val placeholder = placeholder(matrixItem)
        val url = resolve(matrixItem.avatarUrl)
        if (url == null) {
            clear(imageView)
            imageView.setImageDrawable(placeholder)
            onSettled?.invoke()
            return
        }
        Glide.with(imageView)
                .load(url)
                .placeholder(placeholder)
                .shaped()
                .addListener(SettledListener<Drawable>(onSettled ?: {}))
                .into(imageView)
    }

    /** Loads [matrixItem]'s picture into the cache ahead of its display. */
    fun preloadAvatar(glideRequests: GlideRequests, matrixItem: MatrixItem) = preload(glideRequests, matrixItem)

    fun preloadAvatar(matrixItem: MatrixItem, imageView: ImageView) = preload(Glide.with(imageView), matrixItem)

    private fun preload(requestManager: RequestManager, matrixItem: MatrixItem) {
        resolve(matrixItem.avatarUrl)?.let { requestManager.load(it).shaped().preload() }
    }

    private fun placeholder(matrixItem: MatrixItem): Drawable = defaultAvatarFactory.create(matrixItem, matrixItemColorProvider.getColor(matrixItem))

    /** Cuts a picture to the avatar shape the user picked. */
    private fun <T : BaseRequestOptions<T>> T.shaped(): T = vectorPreferences.getAvatarShape().let {
        if (it == AvatarShape.CIRCLE) circleCrop() else transform(AvatarShapeTransformation(it))
    }

    /** The thumbnail URL of an mxc:// [avatarUrl] on the active session's homeserver; null for other URLs. */
    private fun resolve(avatarUrl: String?): String? {
        if (avatarUrl.isNullOrEmpty()) return null
        if (!avatarUrl.startsWith("mxc://")) return null
        val base = activeSessionHolder.getSafeActiveSession()?.sessionParams?.homeServerUrlBase ?: return null
        return base.trimEnd('/') + "/_matrix/media/v3/thumbnail/" + avatarUrl.removePrefix("mxc://") +
                "?width=$AVATAR_SIZE_PX&height=$AVATAR_SIZE_PX&method=crop"
    }

    /** Runs [afterLoad] once a load ends, loaded or failed; the load goes on as usual. */
    class SettledListener<T>(private val afterLoad: () -> Unit) : RequestListener<T> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean {
            afterLoad()
            return false
        }

        override fun onResourceReady(resource: T & Any, model: Any, target: Target<T>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            afterLoad()
            return false
        }
    }

    companion object {
        private const val AVATAR_SIZE_PX = 256

        /** Stops any load into [imageView] and empties it. */
        @JvmStatic
        fun clear(imageView: ImageView) {
            Glide.with(imageView).clear(imageView)
        }
    }
}

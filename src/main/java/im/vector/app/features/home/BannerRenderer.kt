package im.vector.app.features.home

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import im.vector.app.core.ui.model.Size
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.glide.GlideApp
import im.vector.app.features.media.ImageContentRenderer
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.features.themes.ThemeUtils
import im.voyage.app.R
import org.gallarel.android.sdk.api.util.MatrixItem
import javax.inject.Inject

/**
 * Draws profile banners: the banner image above a profile header and the ring that sets the
 * avatar off against it.
 */
class BannerRenderer @Inject constructor(
        private val activeSessionHolder: ActiveSessionHolder,
        private val vectorPreferences: VectorPreferences,
        val imageContentRenderer: ImageContentRenderer,
) {

    /** Draws the banner at [bannerUrl] into [imageView], or clears it when there is none. */
    fun render(imageView: ImageView, bannerUrl: String?) {
        if (bannerUrl == null) {
            imageView.setImageDrawable(null)
            return
        }
        val metrics = imageView.resources.displayMetrics
        val size = Size(metrics.widthPixels, metrics.heightPixels)
        val data = ImageContentRenderer.Data("profile-media-$bannerUrl", "profile-media", null, bannerUrl, null, null, size.height, null, size.width)
        imageContentRenderer.createGlideRequest(data, ImageContentRenderer.Mode.FULL_SIZE, GlideApp.with(imageView), size)
                .optionalTransform(CenterCrop())
                .placeholder(placeholderFor(imageView))
                .transition(DrawableTransitionOptions().transition(FADE_FACTORY))
                .into(imageView)
    }

    /** What the banner shows while it loads: a plain block in the theme's surface colour. */
    fun placeholderFor(view: View): Drawable = ColorDrawable(ThemeUtils.getColor(view.context, R.attr.vctr_system))

    /** Rings [target] so that [avatarView]'s avatar stands out against a banner; no ring without one. */
    @Suppress("UNUSED_PARAMETER")
    fun applyAvatarStroke(avatarView: ImageView, matrixItem: MatrixItem, hasBanner: Boolean, target: View) {
        target.background = if (hasBanner) {
            GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setStroke((avatarView.resources.displayMetrics.density * 3).toInt(), ThemeUtils.getColor(avatarView.context, R.attr.vctr_system))
            }
        } else {
            null
        }
    }

    companion object {
        val FADE_FACTORY: DrawableCrossFadeFactory = DrawableCrossFadeFactory.Builder(200).setCrossFadeEnabled(true).build()
    }
}

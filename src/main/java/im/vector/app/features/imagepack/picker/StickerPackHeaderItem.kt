/*
 * Binds a sticker pack section header. bind shows the title, then either loads resolvedAvatarUrl
 * into the icon or, when there is no URL, cancels any pending load and shows the placeholder
 * drawable tinted with the theme's secondary content colour. unbind clears the Glide request so a
 * recycled header does not receive a late image.
 */
package im.vector.app.features.imagepack.picker

import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import im.vector.app.core.epoxy.VectorEpoxyModel
import im.vector.app.features.home.room.detail.timeline.tools.prepareForDisplay
import im.vector.app.features.themes.ThemeUtils
import im.voyage.app.R

@EpoxyModelClass
abstract class StickerPackHeaderItem : VectorEpoxyModel<`StickerPackHeaderItem$Holder`>(R.layout.item_sticker_pack_header) {

    @EpoxyAttribute lateinit var title: String
    @EpoxyAttribute var resolvedAvatarUrl: String? = null
    @DrawableRes
    @EpoxyAttribute var placeholderIconRes: Int = R.drawable.ic_attachment_sticker

    override fun bind(holder: `StickerPackHeaderItem$Holder`) {
        super.bind(holder)
        holder.title.text = title.prepareForDisplay()

        val glide = Glide.with(holder.icon.context.applicationContext)
        if (resolvedAvatarUrl != null) {
            // The placeholder tint is removed so the loaded image keeps its own colours. This load
            // is tied to the application context rather than to the view's lifecycle.
            holder.icon.setImageTintList(null)
            glide.load(resolvedAvatarUrl).into(holder.icon)
        } else {
            glide.clear(holder.icon)
            holder.icon.setImageTintList(ColorStateList.valueOf(ThemeUtils.getColor(holder.icon.context, R.attr.vctr_content_secondary)))
            holder.icon.setImageResource(placeholderIconRes)
        }
    }

    override fun unbind(holder: `StickerPackHeaderItem$Holder`) {
        super.unbind(holder)
        Glide.with(holder.icon.context.applicationContext).clear(holder.icon)
    }
}

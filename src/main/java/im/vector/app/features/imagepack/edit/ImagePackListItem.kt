/*
 * Binds one image pack row in an Epoxy list. bind copies the title, the optional subtitle, the
 * avatar or a tinted placeholder, and the global switch state into the Holder views. unbind
 * cancels the image load and removes the switch listener, so a recycled view keeps neither.
 */
package im.vector.app.features.imagepack.edit

import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import im.vector.app.core.epoxy.ClickListener
import im.vector.app.core.epoxy.VectorEpoxyHolder
import im.vector.app.core.epoxy.VectorEpoxyModel
import im.vector.app.core.epoxy.onClick
import im.vector.app.features.home.room.detail.timeline.tools.prepareForDisplay
import im.vector.app.features.themes.ThemeUtils
import im.voyage.app.R

@EpoxyModelClass
abstract class ImagePackListItem : VectorEpoxyModel<ImagePackListItem.Holder>(R.layout.item_image_pack_list) {

    /**
     * Resolves the row's four views by id from item_image_pack_list through the holder's bind
     * delegate.
     */
    class Holder : VectorEpoxyHolder() {
        val avatar by bind<ImageView>(R.id.imagePackListAvatar)
        val title by bind<TextView>(R.id.imagePackListTitle)
        val subtitle by bind<TextView>(R.id.imagePackListSubtitle)
        val globalSwitch by bind<SwitchCompat>(R.id.imagePackListGlobalSwitch)
    }

    @EpoxyAttribute lateinit var title: String
    @EpoxyAttribute var subtitle: String? = null
    @EpoxyAttribute var resolvedAvatarUrl: String? = null
    @DrawableRes
    @EpoxyAttribute var placeholderIconRes: Int = R.drawable.ic_attachment_sticker
    @EpoxyAttribute var showGlobalSwitch: Boolean = false
    @EpoxyAttribute var globalEnabled: Boolean = false
    /**
     * Callbacks are left out of hashing, so a fresh lambda on each controller build does not make
     * Epoxy treat the model as changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) var onGlobalToggled: ((checked: Boolean) -> Unit)? = null
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) var onClickListener: ClickListener? = null

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.title.text = title.prepareForDisplay()
        holder.subtitle.text = subtitle?.prepareForDisplay()
        // A null or empty subtitle hides the line instead of leaving a blank gap under the title.
        holder.subtitle.isVisible = !subtitle.isNullOrEmpty()

        val glide = Glide.with(holder.avatar.context.applicationContext)
        if (resolvedAvatarUrl != null) {
            // A loaded avatar keeps its own colours, so any tint left on this recycled view by an
            // earlier placeholder is removed first.
            ImageViewCompat.setImageTintList(holder.avatar, null)
            Glide.with(holder.avatar).load(resolvedAvatarUrl).into(holder.avatar)
        } else {
            // Clearing first stops an earlier load on this recycled view from replacing the
            // placeholder when it finishes. The placeholder is then tinted with the theme's
            // secondary content colour.
            glide.clear(holder.avatar)
            ImageViewCompat.setImageTintList(holder.avatar, ColorStateList.valueOf(ThemeUtils.getColor(holder.avatar.context, R.attr.vctr_content_secondary)))
            holder.avatar.setImageResource(placeholderIconRes)
        }

        holder.globalSwitch.isVisible = showGlobalSwitch
        // The listener is detached before isChecked is set. Otherwise, applying the bound state
        // would fire onGlobalToggled as if the user had flipped the switch.
        holder.globalSwitch.setOnCheckedChangeListener(null)
        holder.globalSwitch.isChecked = globalEnabled
        holder.globalSwitch.setOnCheckedChangeListener { _, checked -> onGlobalToggled?.invoke(checked) }
        holder.view.onClick(onClickListener)
    }

    override fun unbind(holder: Holder) {
        Glide.with(holder.avatar.context.applicationContext).clear(holder.avatar)
        // Removing the listener stops a recycled switch from reporting toggles to this model's
        // callback.
        holder.globalSwitch.setOnCheckedChangeListener(null)
        super.unbind(holder)
    }
}

/*
 * An Epoxy list row for one emote suggestion: it shows the shortcode wrapped in colons, a pack
 * label and a Glide-loaded picture from resolvedUrl. A click hands the shown image to
 * EmoteFrameCache before the listener runs, and image must be set before bind.
 */
package im.vector.app.features.autocomplete.emoji

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import im.vector.app.core.epoxy.VectorEpoxyHolder
import im.vector.app.core.epoxy.VectorEpoxyModel
import im.vector.app.core.epoxy.onClick
import im.vector.app.core.extensions.setTextOrHide
import im.vector.app.core.glide.GlideApp
import im.vector.app.features.imagepack.EmoteFrameCache
import im.vector.app.features.imagepack.ResolvedImage
import im.voyage.app.R

@EpoxyModelClass
abstract class AutocompleteEmoteItem : VectorEpoxyModel<AutocompleteEmoteItem.Holder>(R.layout.item_autocomplete_emote) {

    /**
     * Not an Epoxy attribute, so changing it alone does not mark the model as changed, and reading
     * it unset throws.
     */
    lateinit var image: ResolvedImage
    @EpoxyAttribute
    @JvmField
    var resolvedUrl: String? = null

    /**
     * Kept out of the model's hash, so a new lambda on each build does not force a rebind.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @JvmField
    var onClickListener: ((View) -> Unit)? = null

    override fun bind(holder: Holder) {
        holder.name.text = ":${image.shortcode}:"
        holder.pack.setTextOrHide(
                if (image.personal) {
                    holder.view.context.getString(R.string.image_pack_your_personal_pack)
                } else {
                    image.packDisplayName
                }
        )
        GlideApp.with(holder.image)
                .load(resolvedUrl)
                .into(holder.image)
        holder.view.onClick {
            // Keyed by the mxc URL, not resolvedUrl, and done while the row still shows the image,
            // before the listener handles the click.
            EmoteFrameCache.captureFrom(holder.image, image.mxcUrl)
            onClickListener?.invoke(it)
        }
    }

    class Holder : VectorEpoxyHolder() {

        val image by bind<ImageView>(R.id.itemAutocompleteEmoteImage)
        val name by bind<TextView>(R.id.itemAutocompleteEmoteName)
        val pack by bind<TextView>(R.id.itemAutocompleteEmotePack)
    }
}

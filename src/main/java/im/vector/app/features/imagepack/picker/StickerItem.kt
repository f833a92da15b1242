package im.vector.app.features.imagepack.picker

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import im.vector.app.core.epoxy.ClickListener
import im.vector.app.core.epoxy.VectorEpoxyModel
import im.vector.app.core.epoxy.onClick
import im.voyage.app.R

/**
 * One sticker of the picker: its image loaded from [resolvedUrl]; animated images play only when
 * [autoplay] is set. Typed by its holder so that the generated model, which extends it raw, takes
 * its holder as an Object.
 */
@EpoxyModelClass
abstract class StickerItem<H : `StickerItem$Holder`> : VectorEpoxyModel<H>(R.layout.item_sticker) {

    @JvmField @EpoxyAttribute var resolvedUrl: String? = null
    @JvmField @EpoxyAttribute var mxcUrl: String? = null
    @JvmField @EpoxyAttribute var contentDescription: String? = null
    @JvmField @EpoxyAttribute var autoplay: Boolean = false
    @JvmField @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) var onClickListener: ClickListener? = null
    @JvmField @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) var onLongClickListener: View.OnLongClickListener? = null

    override fun bind(holder: H) {
        super.bind(holder)
        val image = holder.image
        image.contentDescription = contentDescription
        val request = Glide.with(image.context.applicationContext)
        if (autoplay) request.load(resolvedUrl).into(image) else request.asBitmap().load(resolvedUrl).into(image)
        image.onClick(onClickListener)
        image.setOnLongClickListener(onLongClickListener)
    }
}

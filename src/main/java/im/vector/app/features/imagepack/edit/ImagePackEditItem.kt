package im.vector.app.features.imagepack.edit

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import im.vector.app.core.epoxy.ClickListener
import im.vector.app.core.epoxy.VectorEpoxyModel
import im.vector.app.core.epoxy.onClick
import im.voyage.app.R

/**
 * One image row of the pack editor: thumbnail from [thumbSource] (a URL or a local file), the
 * shortcode field reporting edits to [onEdited], the delete button, and the highlight of a row
 * just added or moved. A [removed] row is dimmed until the pack is saved. Typed by its holder so
 * that the generated model, which extends it raw, takes its holder as an Object.
 */
@EpoxyModelClass
abstract class ImagePackEditItem<H : `ImagePackEditItem$Holder`> : VectorEpoxyModel<H>(R.layout.item_image_pack_edit) {

    @EpoxyAttribute lateinit var image: EditableImage
    @JvmField @EpoxyAttribute var highlighted: Boolean = false
    @JvmField @EpoxyAttribute var removed: Boolean = false
    @JvmField @EpoxyAttribute var thumbSource: Any? = null
    @JvmField @EpoxyAttribute var editable: Boolean = false
    @JvmField @EpoxyAttribute var showUsageToggles: Boolean = false
    @JvmField @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) var onImageClick: ClickListener? = null
    @JvmField @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) var onDeleteClick: ClickListener? = null
    @JvmField @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) var onEdited: ((String) -> Unit)? = null

    override fun bind(holder: H) {
        super.bind(holder)
        Glide.with(holder.thumb.context.applicationContext).load(thumbSource).into(holder.thumb)
        holder.thumb.onClick(onImageClick)
        holder.view.alpha = if (removed) 0.4f else 1f

        val field = holder.shortcode
        holder.watcher?.let { field.removeTextChangedListener(it) }
        if (field.text.toString() != image.shortcode) field.setText(image.shortcode)
        field.isEnabled = editable && !removed
        field.setOnEditorActionListener(DoneEditorActionListener(0))
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) {
                onEdited?.invoke(s.toString())
            }
        }
        holder.watcher = watcher
        field.addTextChangedListener(watcher)

        holder.delete.isVisible = editable
        holder.delete.setImageResource(if (removed) R.drawable.ic_check_white_24dp else R.drawable.ic_close_24dp)
        holder.delete.onClick(onDeleteClick)

        // A highlighted row shows the highlight, then fades it out.
        val highlight = holder.highlight
        ViewCompat.animate(highlight).cancel()
        if (highlighted) {
            highlight.alpha = 1f
            highlight.visibility = View.VISIBLE
            ViewCompat.animate(highlight).alpha(0f).setStartDelay(600).setDuration(400)
                    .withEndAction { highlight.visibility = View.GONE }.start()
        } else {
            highlight.visibility = View.GONE
        }
    }
}

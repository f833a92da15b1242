package im.vector.app.features.attachments.preview

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import im.vector.app.databinding.ItemPollOptionBinding
import im.voyage.app.R
import kotlin.jvm.internal.Ref

/**
 * Fills the compression sheet's views, held in a poll option binding's slots (the quality text, the
 * link toggle and the quality bar), from [settingsRef]; [updating] is set meanwhile so that their
 * listeners write nothing back.
 */
internal object CompressionSheetRenderer {
    @Suppress("UNUSED_PARAMETER")
    fun render(wrapper: ContextThemeWrapper, binding: ItemPollOptionBinding, fragment: AttachmentsPreviewFragment, updating: Ref.BooleanRef,
               settingsRef: Ref.ObjectRef<CompressionSettings>, linked: Boolean, width: Int, height: Int) {
        updating.element = true
        val quality = settingsRef.element.quality
        (binding.optionNameTextView as? TextView)?.text = fragment.getString(R.string.attachment_compression_percent, quality)
        (binding.optionBorderImageView as? ImageView)?.setImageResource(if (linked) R.drawable.ic_aspect_linked else R.drawable.ic_aspect_unlinked)
        (binding.optionVoteProgress as? ProgressBar)?.progress = quality
        updating.element = false
    }
}

/*
 * Each click flips the linked flag in the shared compression settings and redraws the sheet. The
 * settings and the updating flag sit in Ref boxes shared with the sheet's other listeners, so
 * those listeners see every change made here.
 */
package im.vector.app.features.attachments.preview

import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import im.vector.app.databinding.ItemPollOptionBinding
import kotlin.jvm.internal.Ref

/** Toggles whether width and height stay linked by the aspect ratio in the compression sheet. */
internal class CompressionSheetLinkClickListener(
    private val settingsRef: Ref.ObjectRef<CompressionSettings>,
    private val aspect: Float,
    private val updating: Ref.BooleanRef,
    private val binding: ItemPollOptionBinding,
    private val fragment: AttachmentsPreviewFragment,
    private val wrapper: ContextThemeWrapper,
    private val width: Int,
    private val height: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        settingsRef.element = settingsRef.element.copy(linked = !settingsRef.element.linked)
        // withWidth is applied again with the aspect only when linking has just been turned on and
        // a width is set, so the stored size follows the ratio from then on.
        settingsRef.element.width?.takeIf { settingsRef.element.linked }?.let {
            settingsRef.element = settingsRef.element.withWidth(aspect, it)
        }
        CompressionSheetRenderer.render(
            wrapper,
            binding,
            fragment,
            updating,
            settingsRef,
            settingsRef.element.linked,
            width,
            height,
        )
    }
}

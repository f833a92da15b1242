/*
 * Each click replaces the shared settings outright and redraws the sheet with linking shown as on.
 */
package im.vector.app.features.attachments.preview

import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import im.vector.app.databinding.ItemPollOptionBinding
import kotlin.jvm.internal.Ref

/** Resets the compression sheet to a preset quality at the original size. */
internal class CompressionSheetPresetClickListener(
    private val width: Int,
    private val height: Int,
    private val wrapper: ContextThemeWrapper,
    private val binding: ItemPollOptionBinding,
    private val fragment: AttachmentsPreviewFragment,
    private val updating: Ref.BooleanRef,
    private val settingsRef: Ref.ObjectRef<CompressionSettings>,
    private val linked: Boolean,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The constructor flag linked chooses quality 100 or 70, and a width or height of zero or
        // less is stored as null. With linked true, width 0 and height 480 give
        // CompressionSettings(100, null, 480).
        settingsRef.element = CompressionSettings(if (linked) 100 else 70, if (width > 0) width else null, if (height > 0) height else null)
        CompressionSheetRenderer.render(wrapper, binding, fragment, updating, settingsRef, true, width, height)
    }
}

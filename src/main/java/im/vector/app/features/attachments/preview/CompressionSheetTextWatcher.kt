/*
 * Each instance keeps the shared settings in step with one size field, chosen by classId, and when
 * linked writes the derived value into the opposite field. The shared updating flag keeps that
 * write silent: setText on the other field fires that field's watcher, which sees the flag and
 * returns, so the two watchers never call each other in a loop.
 */
package im.vector.app.features.attachments.preview

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import im.vector.app.databinding.ItemPollOptionBinding
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/** Watches the width (classId 0) or height field of the compression sheet and keeps the other in step when linked. */
internal class CompressionSheetTextWatcher(
    private val updating: Ref.BooleanRef,
    private val settingsRef: Ref.ObjectRef<CompressionSettings>,
    private val aspect: Float,
    private val binding: ItemPollOptionBinding,
    private val classId: Int,
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        when (classId) {
            0 -> {
                if (updating.element || s == null) return

                // Empty, non-numeric, zero or negative text returns early and leaves the settings
                // unchanged.
                val h = s.toString().toIntOrNull()?.takeIf { it > 0 } ?: return
                settingsRef.element = settingsRef.element.withWidth(aspect, h)

                if (settingsRef.element.linked) {
                    // The flag has to stay set for the whole setText call and be cleared straight
                    // after it, or the other field's watcher would parse the value and apply it
                    // back.
                    updating.element = true

                    (binding.optionBorderImageView as EditText).setText(settingsRef.element.height?.toString() ?: "")

                    updating.element = false
                }
            }
            else -> {
                if (updating.element || s == null) return

                val w = s.toString().toIntOrNull()?.takeIf { it > 0 } ?: return

                val wd = settingsRef.element

                val wd2 =
                    wd.copy(
                        width = if (wd.linked) (w * aspect).roundToInt().coerceAtLeast(1) else wd.width,
                        height = w,
                    )
                settingsRef.element = wd2

                if (settingsRef.element.linked) {
                    updating.element = true

                    (binding.optionVoteProgress as EditText).setText(settingsRef.element.width?.toString() ?: "")

                    updating.element = false
                }
            }
        }
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
        when (classId) {
            0 -> { /* No-op */ }
            else -> { /* No-op */ }
        }
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
        when (classId) {
            0 -> { /* No-op */ }
            else -> { /* No-op */ }
        }
    }
}

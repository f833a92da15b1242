/*
 * Each seek bar position is written into the shared compression settings as the quality and shown
 * as a percentage in the sheet's label. Touch start and stop need no work.
 */
package im.vector.app.features.attachments.preview

import android.widget.SeekBar
import android.widget.TextView
import im.vector.app.databinding.ItemPollOptionBinding
import im.voyage.app.R
import kotlin.jvm.internal.Ref

/** Updates the compression quality and its label while the seek bar moves. */
internal class CompressionSheetSeekBarListener(
    private val settingsRef: Ref.ObjectRef<CompressionSettings>,
    private val binding: ItemPollOptionBinding,
    private val fragment: AttachmentsPreviewFragment,
) : SeekBar.OnSeekBarChangeListener {
    /**
     * fromUser is not checked, so a position set from code also overwrites the quality; progress
     * 85 stores quality 85 and shows 85 in the label.
     */
    override fun onProgressChanged(
        seekBar: SeekBar,
        p: Int,
        fromUser: Boolean,
    ) {
        val wd = settingsRef.element
        settingsRef.element = wd.copy(quality = p)
        (binding.optionNameTextView as TextView).text = fragment.getString(R.string.attachment_compression_percent, p)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // No-op
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // No-op
    }
}

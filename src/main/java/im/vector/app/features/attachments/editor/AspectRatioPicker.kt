/*
 * Builds and shows an aspect-ratio dialog, then reports the user's choice through a callback. A
 * freeform option and the preset ratios become radio buttons in one group. A separate custom
 * option with width and height fields sits outside that group, so click listeners uncheck each
 * side by hand. The positive button's listener is set after the dialog is shown. It checks custom
 * input and dismisses only when the input is valid.
 */
package im.vector.app.features.attachments.editor

import android.content.ContextWrapper
import android.view.LayoutInflater
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import im.vector.app.databinding.DialogAspectRatioBinding
import im.voyage.app.R
import kotlin.math.abs

/**
 * Modal with preset aspect-ratio options (freeform, 1:1, 4:3, 16:9, 3:4, 9:16) and a custom
 * width:height entry. On confirm, the callback runs with the chosen ratio (null for freeform)
 * and, for a custom entry, the entered width and height.
 */
object AspectRatioPicker {

    fun show(
            context: ContextWrapper,
            initialRatio: Float?,
            currentNatural: Pair<Int, Int>?,
            onApply: (ratio: Float?, customSize: Pair<Int, Int>?) -> Unit,
    ) {
        val inflater = LayoutInflater.from(context)
        val binding = DialogAspectRatioBinding.inflate(inflater)

        // Freeform sits at index 0 with a null entry, so preset radios get ids 1 through 6 in
        // PRESETS order.
        val presets: List<Pair<Int, Int>?> = listOf(null) + PRESETS
        presets.forEachIndexed { index, ratio ->
            val radio = inflater.inflate(R.layout.item_aspect_ratio_option, binding.aspectRatioPresets, false) as RadioButton
            radio.id = index + 1
            radio.text = when (ratio) {
                null -> context.getString(R.string.aspect_ratio_freeform)
                else -> "${ratio.first}:${ratio.second}"
            }
            // The custom option is not in the radio group, so the group cannot uncheck it on its
            // own.
            radio.setOnClickListener { binding.aspectRatioCustomOption.isChecked = false }
            binding.aspectRatioPresets.addView(radio)
        }

        binding.aspectRatioCustomOption.setOnClickListener { binding.aspectRatioPresets.clearCheck() }

        // Pre-fills the custom fields even when a preset ends up selected.
        if (currentNatural != null) {
            binding.aspectRatioWidth.setText(currentNatural.first.toString())
            binding.aspectRatioHeight.setText(currentNatural.second.toString())
        }

        // Initial selection: match current ratio, else fall back to the custom option.
        val initialIndex = presets.indexOfFirst { preset ->
            when {
                preset == null && initialRatio == null -> true
                // The tolerance lets a stored float match a preset: 1.7777778 matches 16:9, while
                // 2.0 matches nothing, so the index is -1.
                preset != null && initialRatio != null -> abs((preset.first.toFloat() / preset.second.toFloat()) - initialRatio) < 0.001f
                else -> false
            }
        }
        if (initialIndex >= 0) {
            binding.aspectRatioPresets.check(initialIndex + 1)
        } else {
            binding.aspectRatioCustomOption.isChecked = true
        }

        // A null positive listener here, replaced later through getButton, keeps the dialog open
        // on invalid input; getButton needs the dialog already shown.
        val dialog = MaterialAlertDialogBuilder(context)
                .setTitle(R.string.aspect_ratio_title)
                .setView(binding.root)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.action_cancel, null)
                .show()

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            if (binding.aspectRatioCustomOption.isChecked) {
                val w = binding.aspectRatioWidth.text.toString().toIntOrNull()
                val h = binding.aspectRatioHeight.text.toString().toIntOrNull()
                // Rejects zero and negative values, so the division below never divides by zero.
                if (w == null || h == null || w !in 1..999999 || h !in 1..999999) {
                    binding.aspectRatioError.setText(R.string.aspect_ratio_invalid)
                    binding.aspectRatioError.visibility = android.view.View.VISIBLE
                    return@setOnClickListener
                }
                // For example, 1920 and 1080 give about 1.7778 with the pair (1920, 1080).
                onApply(w.toFloat() / h.toFloat(), w to h)
            } else {
                // Radio ids are list index + 1; nothing checked yields no preset.
                val preset = presets.getOrNull(binding.aspectRatioPresets.checkedRadioButtonId - 1)
                // Freeform and no selection both report a null ratio.
                onApply(preset?.let { it.first.toFloat() / it.second.toFloat() }, null)
            }
            // Reached only after the callback has run.
            dialog.dismiss()
        }
    }

    val PRESETS: List<Pair<Int, Int>> = listOf(
            1 to 1,
            4 to 3,
            16 to 9,
            3 to 4,
            9 to 16,
    )
}

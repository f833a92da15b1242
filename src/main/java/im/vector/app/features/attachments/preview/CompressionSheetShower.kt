/*
 * Opens a bottom sheet for editing the current attachment's quality and target width and height,
 * and saves the result to the fragment's view model when the sheet closes. Every edit replaces a
 * single CompressionSettings holder, seeded from stored settings or the source dimensions, which
 * the seek bar, both text fields and the link, reset and done buttons read and replace. render
 * copies the holder into the widgets, and the isRendering flag stops the text watchers from
 * treating programmatic setText calls as user input. Nothing reaches the view model until the
 * dismiss listener runs.
 */
package im.vector.app.features.attachments.preview

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.bottomsheet.BottomSheetDialog
import im.vector.app.core.extensions.setExpandedContentView
import im.vector.app.databinding.BottomSheetAttachmentCompressionBinding
import im.vector.app.features.themes.ThemeUtils
import im.voyage.app.R
import kotlin.jvm.internal.Ref

/**
 * Shows the per-image compression bottom sheet. The view is inflated through a
 * [ContextThemeWrapper] of the application theme, so theme attributes resolve against it
 * rather than the Fragment's theme.
 */
internal class CompressionSheetShower(
        private val fragment: AttachmentsPreviewFragment,
) : Function1<AttachmentsPreviewViewState, Unit> {

    override fun invoke(state: AttachmentsPreviewViewState) {
        // An index outside the attachment list returns without showing anything.
        val attachment = state.attachments.getOrNull(state.currentAttachmentIndex) ?: return
        val ctx = fragment.requireContext()
        val themeRes = ThemeUtils.getApplicationThemeRes(fragment.requireContext())
        val sheetContext = ContextThemeWrapper(ctx, themeRes)
        val binding = BottomSheetAttachmentCompressionBinding.inflate(
                LayoutInflater.from(sheetContext)
        )
        val dialog = BottomSheetDialog(sheetContext).apply {
            setExpandedContentView(binding.root)
        }

        // Missing display sizes become 0, and then srcAspect falls back to 1f, so linked edits
        // give a square: typing width 800 sets height 800.
        val srcW = attachment.displayWidth?.toInt() ?: 0
        val srcH = attachment.displayHeight?.toInt() ?: 0
        val srcAspect = if (srcW > 0 && srcH > 0) srcW.toFloat() / srcH else 1f

        // Mutable box shared by render, all listeners and the dismiss listener; settings already
        // stored for this stable id take precedence over defaults built from the source size.
        val settings = Ref.ObjectRef<CompressionSettings>().apply {
            element = state.compressionSettings[state.stableIdOf(attachment)]
                    ?: CompressionSettings(
                            width = srcW.takeIf { it > 0 },
                            height = srcH.takeIf { it > 0 },
                    )
        }
        val keepOriginal = state.keepOriginalSize.contains(state.stableIdOf(attachment))
        val isRendering = Ref.BooleanRef()

        binding.compressionSourceLabel.apply {
            // The label is hidden unless both source dimensions are known, although its text is
            // still formatted with them.
            isVisible = srcW > 0 && srcH > 0
            text = fragment.getString(R.string.attachment_compression_source, srcW, srcH)
        }
        // With keep-original on, the seek bar is disabled and quality is fixed at 100.
        binding.compressionQualitySeekBar.isEnabled = !keepOriginal
        if (keepOriginal) {
            settings.element = settings.element.copy(quality = 100)
        }

        // Helper: refresh every widget from `settings.element` while suppressing TextWatcher
        // feedback (otherwise the watcher writes back into settings and we recurse).
        fun render(updateDimFields: Boolean) {
            isRendering.element = true
            val s = settings.element
            binding.compressionQualityValue.text =
                    fragment.getString(R.string.attachment_compression_percent, s.quality)
            // The seek bar listener is attached only after the first render, so this initial
            // assignment does not reach it; later renders feed the same quality back through it,
            // leaving the value unchanged.
            binding.compressionQualitySeekBar.progress = s.quality
            binding.compressionLinkToggle.apply {
                setImageResource(if (s.linked) R.drawable.ic_aspect_linked else R.drawable.ic_aspect_unlinked)
                ImageViewCompat.setImageTintList(
                        this,
                        ColorStateList.valueOf(
                                ThemeUtils.getColorFromContextTheme(
                                        sheetContext,
                                        if (s.linked) R.attr.colorAccent else R.attr.vctr_content_secondary,
                                )
                        )
                )
            }
            // Each field shows the stored size, or the source size, and is left blank when neither
            // is positive.
            if (updateDimFields) {
                binding.compressionWidth.setText(
                        (s.width ?: srcW).takeIf { it > 0 }?.toString() ?: ""
                )
                binding.compressionHeight.setText(
                        (s.height ?: srcH).takeIf { it > 0 }?.toString() ?: ""
                )
            }
            isRendering.element = false
        }
        // This runs before the watchers and listeners are attached, so filling the fields cannot
        // write back into settings.
        render(updateDimFields = true)

        binding.compressionQualitySeekBar.setOnSeekBarChangeListener(
                object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                            seekBar: SeekBar?,
                            progress: Int,
                            fromUser: Boolean,
                    ) {
                        settings.element = settings.element.copy(quality = progress)
                        binding.compressionQualityValue.text =
                                fragment.getString(R.string.attachment_compression_percent, progress)
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
                }
        )

        binding.compressionWidth.doAfterTextChanged { s ->
            if (isRendering.element) return@doAfterTextChanged
            val newW = s?.toString()?.toIntOrNull()
            // Blank, non-numeric or non-positive input is ignored, so settings keep the last valid
            // width even though the field shows something else.
            if (newW == null || newW <= 0) return@doAfterTextChanged
            val cur = settings.element
            if (cur.linked && srcAspect > 0f) {
                // Truncates: with a 4000x3000 source, srcAspect is 1.3333334f, and typing 2000
                // gives height 1500.
                val newH = (newW / srcAspect).toInt()
                settings.element = cur.copy(width = newW, height = newH)
                // Mirror into the other field without re-triggering its watcher.
                isRendering.element = true
                binding.compressionHeight.setText(newH.toString())
                isRendering.element = false
            } else {
                settings.element = cur.copy(width = newW)
            }
        }
        binding.compressionHeight.doAfterTextChanged { s ->
            if (isRendering.element) return@doAfterTextChanged
            val newH = s?.toString()?.toIntOrNull()
            if (newH == null || newH <= 0) return@doAfterTextChanged
            val cur = settings.element
            if (cur.linked) {
                // Same source: typing 1000 gives 1000 * 1.3333334 = 1333.33, truncated to width
                // 1333.
                val newW = (newH * srcAspect).toInt()
                settings.element = cur.copy(width = newW, height = newH)
                // Mirror into the other field without re-triggering its watcher.
                isRendering.element = true
                binding.compressionWidth.setText(newW.toString())
                isRendering.element = false
            } else {
                settings.element = cur.copy(height = newH)
            }
        }

        binding.compressionLinkToggle.setOnClickListener {
            // Relink → snap height to current width while preserving W/H aspect.
            // Unlink → keep the existing height, just stop reacting.
            val cur = settings.element
            settings.element = if (cur.linked) {
                cur.copy(linked = false)
            } else {
                // When no width is stored, the source width is used; for example, a stored width
                // of 2000 on a 4000x3000 source relinks to height 1500.
                val w = cur.width ?: srcW
                val h = cur.height ?: srcH
                // The ratio is the source aspect, so the new height follows the current width
                // and the source aspect is restored.
                val r = srcAspect
                cur.copy(linked = true, height = if (r > 0f) (w / r).toInt() else h)
            }
            render(updateDimFields = true)
        }

        binding.compressionReset.setOnClickListener {
            // Drops every edit by rebuilding the same defaults used when nothing was stored, then
            // reapplies the keep-original quality of 100.
            settings.element = CompressionSettings(
                    width = srcW.takeIf { it > 0 },
                    height = srcH.takeIf { it > 0 },
            )
            if (keepOriginal) {
                settings.element = settings.element.copy(quality = 100)
            }
            render(updateDimFields = true)
        }

        binding.compressionDone.setOnClickListener {
            // Closing the sheet this way or by swiping both reach the dismiss listener, which does
            // the saving.
            dialog.dismiss()
        }

        // Persistence has two cases:
        //   - keepOriginal=true at open: only persist if width/height changed (quality is locked
        //     to 100, so the seekbar can't have moved). keepOriginalSize stays set.
        //   - keepOriginal=false at open: always persist the current settings and clear
        //     keepOriginalSize.
        dialog.setOnDismissListener {
            val current = settings.element
            // A missing source size becomes null here, so a dimension counts as unchanged only
            // while it still equals the source value or stays null.
            val widthChanged =
                    current.width != srcW.takeIf { it > 0 }
            val heightChanged =
                    current.height != srcH.takeIf { it > 0 }
            // The id comes from the state and attachment captured when the sheet opened, not from
            // any newer state.
            val id = state.stableIdOf(attachment)
            when {
                !keepOriginal -> {
                    fragment.viewModel.setCompressionSettings(id, current)
                    fragment.viewModel.clearKeepOriginalSize(id)
                }
                widthChanged || heightChanged ->
                    fragment.viewModel.setCompressionSettings(id, current)
            }
        }

        dialog.show()
    }
}

/*
 * Handles every button in the image editor through one listener whose classId picks the action: 0
 * saves, 1 opens the aspect ratio picker, 2 to 4 toggle tools, 5 and 6 turn the image by quarters,
 * 7 toggles snap to center, and any other id cancels the export. The branches share state kept on
 * the activity. The saving flag and exportJob are set by the save branch, and that job is the one
 * the last branch cancels. lastCustomAspectRatio is read and written by the picker branch.
 */
package im.vector.app.features.attachments.editor.image

import android.app.Activity
import android.view.ContextThemeWrapper
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import im.vector.app.features.attachments.editor.audio.restoreOriginalResult
import im.vector.app.databinding.ActivityImageEditorBinding
import im.vector.app.features.attachments.editor.AspectRatioPicker
import im.vector.app.features.themes.ThemeUtils
import im.voyage.app.R
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

class ImageEditorActivityClickListener(
        private val activity: ImageEditorActivity,
        private val classId: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (classId) {
            0 -> {
                // Clicks are ignored until the image has loaded and while a save is running, so a
                // second tap cannot start a second export.
                if (!this.activity.imageLoaded || this.activity.saving) {
                    return
                }
                val edits = (this.activity.views as ActivityImageEditorBinding).imageEditorView.currentEdits()
                // When nothing changed since opening, the history is kept and the activity
                // finishes without setting any result.
                if (edits == this.activity.initialEdits) {
                    this.activity.keepHistory(this.activity.initialEdits)
                    this.activity.finish()
                    return
                }
                // The edits differ from the initial ones but change nothing in the image, so the
                // caller gets a result pointing back at the original source instead of a new
                // export; an unset sourceUri throws here.
                if (!edits.hasChanges) {
                    this.activity.keepHistory(edits)
                    val sourceUri = this.activity.sourceUri ?: throw UninitializedPropertyAccessException("sourceUri")
                    this.activity.setResult(Activity.RESULT_OK, restoreOriginalResult(sourceUri))
                    this.activity.finish()
                    return
                }
                // saving is set first so that further taps return early at the guard above while
                // the overlay, screen-on flag and menu are switched into export mode.
                this.activity.saving = true
                this.activity.animatedTarget?.onStop()
                (this.activity.views as ActivityImageEditorBinding).imageEditorSaveButton.isEnabled = false
                (this.activity.exportOverlay.findViewById<View>(R.id.videoEditorExportProgress) as ProgressBar).progress = 0
                this.activity.exportOverlay.visibility = View.VISIBLE
                this.activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                this.activity.invalidateOptionsMenu()
                // The job is stored so that the fallback branch can cancel it; launching in
                // lifecycleScope ties it to the activity's lifecycle.
                this.activity.exportJob = this.activity.lifecycleScope.launch { activity.save(edits) }
            }
            1 -> {
                // The selection is read once here, so the picker's callback changes the censor
                // ratio or the crop ratio according to what was selected when the picker opened,
                // even if the selection changes later.
                val selectingCensor = (this.activity.views as ActivityImageEditorBinding).imageEditorView.isCensorSelected
                AspectRatioPicker.show(
                        ContextThemeWrapper(this.activity, ThemeUtils.getApplicationThemeRes(this.activity)),
                        if ((this.activity.views as ActivityImageEditorBinding).imageEditorView.isCensorSelected) {
                            (this.activity.views as ActivityImageEditorBinding).imageEditorView.flipIfSideways(((this.activity.views as ActivityImageEditorBinding).imageEditorView.censors[(this.activity.views as ActivityImageEditorBinding).imageEditorView.selectedCensor] as ImageEditorView.CensorBox).aspectRatio)
                        } else {
                            (this.activity.views as ActivityImageEditorBinding).imageEditorView.cropAspectRatio
                        },
                        this.activity.lastCustomAspectRatio ?: ((this.activity.views as ActivityImageEditorBinding).imageEditorView.displayedAspectRatio().takeUnless { selectingCensor }),
                ) { ratio, customSize ->
                    val isCustom = customSize != null
                    val isOriginal = selectingCensor
                    // A custom size is remembered as the picker's next default, and picking a
                    // preset clears it, so the displayed ratio is offered again.
                    this.activity.lastCustomAspectRatio = if (isCustom) {
                        customSize
                    } else {
                        null
                    }
                    if (isOriginal) {
                        (this.activity.views as ActivityImageEditorBinding).imageEditorView.setCensorAspectRatio(ratio)
                    } else {
                        (this.activity.views as ActivityImageEditorBinding).imageEditorView.setCropAspectRatio(ratio)
                    }
                }
            }
            2 -> {
                activity.toggleTool(ImageEditorView.Tool.CENSOR)
            }
            3 -> {
                activity.toggleTool(ImageEditorView.Tool.DRAW)
            }
            4 -> {
                activity.toggleTool(ImageEditorView.Tool.ROTATE)
            }
            5 -> {
                // Turn back to the previous quarter, or a full quarter back when already on one
                val rotation = (this.activity.views as ActivityImageEditorBinding).imageEditorView.rotationAngle
                val stepIndex = rotation / 90f
                val nearest = stepIndex.roundToInt()
                val onStep = abs(rotation - nearest * 90f) < 0.01f
                // Example: at 135, stepIndex is 1.5 and nearest is 2, so it is off a step and
                // floor gives 90. At 90 it is on a step, which gives 0. At 0 the result is -90,
                // and mod maps it to 270.
                val next = when {
                    onStep -> nearest * 90f - 90f
                    else -> floor(stepIndex) * 90f
                }.mod(360f)
                (this.activity.views as ActivityImageEditorBinding).imageEditorView.turnToQuarter((next + 360f) % 360f, isClockwise = false)
            }
            6 -> {
                // Turn forward to the next quarter, or a full quarter forward when already on one
                val rotation = (this.activity.views as ActivityImageEditorBinding).imageEditorView.rotationAngle
                val stepIndex = rotation / 90f
                val nearest = stepIndex.roundToInt()
                val onStep = abs(rotation - nearest * 90f) < 0.01f
                // Example: at 45, stepIndex is 0.5 and nearest is 1, so it is off a step and ceil
                // gives 90. At 270 it is on a step, which gives 360, and mod wraps it to 0.
                val next = when {
                    onStep -> nearest * 90f + 90f
                    else -> ceil(stepIndex) * 90f
                }.mod(360f)
                (this.activity.views as ActivityImageEditorBinding).imageEditorView.turnToQuarter((next + 360f) % 360f, isClockwise = true)
            }
            7 -> {
                // The new value is saved to the default preferences before being applied, so later
                // editor sessions start with it; the toast confirms the new state.
                val nextSnap = !(this.activity.views as ActivityImageEditorBinding).imageEditorView.snapToCenter
                this.activity.vectorPreferences.defaultPrefs.edit {
                    putBoolean("SETTINGS_IMAGE_EDITOR_SNAP_TO_CENTER_KEY", nextSnap)
                }
                this.activity.applySnapToCenter(nextSnap)
                Toast.makeText(
                        this.activity,
                        this.activity.getString(if (nextSnap) R.string.image_editor_snap_on else R.string.image_editor_snap_off),
                        Toast.LENGTH_SHORT,
                ).show()
            }
            else -> {
                // If no export has started, exportJob is null and the click does nothing.
                this.activity.exportJob?.cancel()
            }
        }
    }
}

/*
 * Shows AspectRatioPicker's dialog for a 1920 by 1080 image and records each confirmed choice in
 * results, so the tests check what the positive button reports.
 */
package im.vector.app.features.attachments.editor

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import im.voyage.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AspectRatioPickerTest {

    /**
     * Each entry pairs the ratio with a custom size; a preset gives its ratio with a null size,
     * and freeform gives null for both.
     */
    private val results = mutableListOf<Pair<Float?, Pair<Int, Int>?>>()

    private fun show(initialRatio: Float?): AlertDialog {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Vector)
        AspectRatioPicker.show(context, initialRatio, 1920 to 1080) { ratio, size -> results += ratio to size }
        // The picker shows its own dialog, so the latest dialog Robolectric saw is taken as the
        // picker's.
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun aCustomSizeMustBePositiveAndGivesItsRatio() {
        val dialog = show(1.5f)
        // 1.5 matches no preset, so the custom option starts checked with the natural size.
        assertTrue(dialog.findViewById<RadioButton>(R.id.aspectRatioCustomOption)!!.isChecked)
        // A zero height is refused: nothing is recorded and the error line becomes visible.
        dialog.findViewById<EditText>(R.id.aspectRatioHeight)!!.setText("0")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(results.isEmpty())
        assertEquals(View.VISIBLE, dialog.findViewById<TextView>(R.id.aspectRatioError)!!.visibility)

        dialog.findViewById<EditText>(R.id.aspectRatioHeight)!!.setText("1080")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // 1920 / 1080 is about 1.7778, and the custom size comes back alongside it.
        assertEquals(1920f / 1080f, results.single().first!!, 0.0001f)
        assertEquals(1920 to 1080, results.single().second)
    }

    @Test
    fun aPresetNearTheInitialRatioIsCheckedAndFreeformGivesNoRatio() {
        // 1.7778 is close enough to 16:9 for that preset to be checked, and it reports exactly
        // 16/9 with no size.
        show(1.7778f).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(16f / 9f, results.single().first!!, 0.0001f)
        assertNull(results.single().second)

        // With no initial ratio, freeform is the choice confirmed; it is results[1] because the
        // earlier show in this test added one entry.
        show(null).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(null to null, results[1])
    }
}

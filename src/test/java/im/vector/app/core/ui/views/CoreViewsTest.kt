/*
 * Renders two custom views under the app theme in Robolectric. PasswordStrengthBar shows its score
 * through the ColorDrawable backgrounds of its child segments. RawCopyEditText's copy action must
 * leave plain text on the clipboard.
 */
package im.vector.app.core.ui.views

import android.content.ClipboardManager
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import im.voyage.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CoreViewsTest {

    private val context = RuntimeEnvironment.getApplication().apply { setTheme(R.style.Theme_Vector) }

    @Test
    fun theStrengthBarLightsOneSegmentPerPointInTheScoresColour() {
        val bar = PasswordStrengthBar(context)
        fun colours() = (0 until bar.childCount).map { (bar.getChildAt(it).background as ColorDrawable).color }
        // Before any strength is set, the first segment's colour is read as the unlit grey.
        val grey = colours().first()

        bar.strength = 2
        val two = colours()
        // Strength 2 lights the first two segments in one colour and leaves two grey, which also
        // fixes the count at four.
        assertEquals(listOf(two[0], two[0], grey, grey), two)

        // 9 is above the range, so the bar keeps 4 and all segments share one colour.
        bar.strength = 9
        assertEquals(4, bar.strength)
        assertEquals(1, colours().toSet().size)
    }

    @Test
    fun copyPutsTheSelectionOnTheClipboardWithoutItsSpans() {
        val editText = RawCopyEditText(context)
        editText.setText(SpannableString("hello world").apply { setSpan(StyleSpan(1), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) })
        editText.setSelection(0, 5)

        editText.onTextContextMenuItem(android.R.id.copy)

        val clip = context.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text
        assertEquals("hello", clip.toString())
        // The bold StyleSpan over "hello" must not travel with the clip.
        assertEquals(false, clip is Spanned)
    }
}

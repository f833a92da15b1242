/*
 * Renders the soft-logout rows through Robolectric and checks their views. The first test builds
 * three generated models, lays them out with showModels, reads each row's view by position, clicks
 * the button, and then compares models to pin down which fields take part in equality. The second
 * test drives a SimpleEpoxyController directly, so the password row can be rebound to a new model
 * with the same id, and checks that each edit reaches a listener exactly once.
 */
package im.vector.app.features.signout.soft.epoxy

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.airbnb.epoxy.SimpleEpoxyController
import im.vector.app.features.settings.laidOutRows
import im.vector.app.features.settings.showList
import im.vector.app.features.settings.showModels
import im.voyage.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The signed-out screen's rows: what they show, and the button's click. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SoftLogoutItemsTest {
    /**
     * The theme is applied to the shared context so every row inflated from it by showModels or
     * showList uses the app theme.
     */
    private val context = RuntimeEnvironment.getApplication().apply { setTheme(R.style.Theme_Vector) }

    @Test
    fun rowsShowTheirTextAndTheButtonCallsItsListener() {
        // Raised by the button's listener; the single click below must take it from 0 to exactly
        // 1.
        var clicks = 0
        val title = LoginTitleItem_().apply { text = "Signed out" }.id("title")
        // The null text is what the hidden-row check at position 1 relies on.
        val noNotice = LoginTextItem_().apply { text = null }.id("notice")
        // The id comes from withClearDataSubmitId rather than id(...); the equality checks at the
        // end build their models the same way, so only the text and listener differ.
        val clear = LoginRedButtonItem_().apply { text = "Clear all data"; listener = { clicks++; Unit } }.withClearDataSubmitId()

        // Rows are laid out in model order, so children 0, 1 and 2 are the title, the notice and
        // the button.
        val recyclerView = showModels(context, title, noNotice, clear)

        assertEquals("Signed out", recyclerView.getChildAt(0).findViewById<TextView>(R.id.itemLoginTitleText)!!.text.toString())
        // A row without text is hidden.
        assertEquals(View.GONE, recyclerView.getChildAt(1).findViewById<TextView>(R.id.itemLoginText)!!.visibility)
        val button = recyclerView.getChildAt(2).findViewById<Button>(R.id.itemLoginRedButton)!!
        assertEquals("Clear all data", button.text.toString())
        button.performClick()
        assertEquals(1, clicks)

        // A new listener does not make the model differ; having none does.
        assertEquals(clear, LoginRedButtonItem_().apply { text = "Clear all data"; listener = { } }.withClearDataSubmitId())
        assertNotEquals(clear, LoginRedButtonItem_().apply { text = "Clear all data" }.withClearDataSubmitId())
    }

    @Test
    fun aRebuiltPasswordRowHandsEachEditToItsListenerOnce() {
        val edits = mutableListOf<String>()
        // Each call builds a fresh model with the same id, so setModels rebinds the existing row
        // instead of adding a second one; every model's listener appends to the shared edits list.
        fun row(password: String) = LoginPasswordFormItem_().apply { passwordValue = password; onPasswordEdited = { edits += it } }.id("password")
        val controller = SimpleEpoxyController()
        // The first model carries an empty password.
        val list = showList(context, controller.adapter) { controller.setModels(listOf(row(""))) }
        // Typing "a" goes to the first model's listener, giving edits = [a].
        list.getChildAt(0).findViewById<EditText>(R.id.itemLoginPasswordFormPasswordField)!!.setText("a")
        // The typed password comes back in a new model, bound to the same row.
        controller.setModels(listOf(row("a")))
        // Idling the main looper lets the diff and rebind run before the field is looked up again.
        shadowOf(Looper.getMainLooper()).idle()
        // "ab" must reach only the rebound model's listener; a listener still attached from the
        // first binding would add a third entry.
        laidOutRows(list)[0].findViewById<EditText>(R.id.itemLoginPasswordFormPasswordField)!!.setText("ab")

        // Exactly two entries: one per edit, with none added by the rebind writing "a" back into
        // the field.
        assertEquals(listOf("a", "ab"), edits)
    }
}

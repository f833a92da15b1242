/*
 * Builds two section-action models and renders them together through showModels. The first has its
 * action enabled and the second has it disabled. The test clicks each action image, then checks
 * that only the enabled one reached its listener and that the title text is bound. It also checks
 * that the disabled action is both not enabled and drawn at 0.4 alpha.
 */
package im.vector.app.core.epoxy.profiles

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import im.vector.app.features.settings.showModels
import im.voyage.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProfileSectionActionItemTest {

    private val context = RuntimeEnvironment.getApplication().apply { setTheme(R.style.Theme_Vector) }

    @Test
    fun onlyAnEnabledSectionActionTakesClicks() {
        // Records one label per accepted click, so both the order and the count of clicks can be
        // compared as a single list.
        val clicks = mutableListOf<String>()
        val enabled = ProfileSectionActionItem_().apply {
            title = "Personalization"
            actionEnabled = true
            actionClickListener = { _: View -> clicks.add("enabled") }
        }.defaultId()
        val disabled = ProfileSectionActionItem_().apply {
            title = "Locked"
            actionEnabled = false
            actionClickListener = { _: View -> clicks.add("disabled") }
        }.id("locked")

        val list = showModels(context, enabled, disabled)
        // Rows are looked up by position, so the enabled model must stay first and the disabled
        // one second, as passed to showModels.
        val enabledAction = list.getChildAt(0).findViewById<ImageView>(R.id.itemProfileSectionAction)!!
        val disabledAction = list.getChildAt(1).findViewById<ImageView>(R.id.itemProfileSectionAction)!!
        enabledAction.performClick()
        disabledAction.performClick()

        assertEquals("Personalization", list.getChildAt(0).findViewById<TextView>(R.id.itemProfileSectionView)!!.text.toString())
        // Only "enabled" is expected, so the disabled action's performClick must not reach its
        // listener.
        assertEquals(listOf("enabled"), clicks)
        assertTrue(enabledAction.isEnabled)
        assertFalse(disabledAction.isEnabled)
        assertEquals(0.4f, disabledAction.alpha)
    }
}

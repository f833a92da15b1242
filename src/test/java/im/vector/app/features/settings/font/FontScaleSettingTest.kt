/*
 * Drives FontScaleSettingActivity in Robolectric. The test unticks the system-size checkbox, picks
 * the "Large" row, then opens a second instance and checks that row's radio button is checked and
 * that the configuration's fontScale is above 1. Rows are found by forcing a layout of the
 * fragment's RecyclerView inside await, so a row is returned only once the state has produced it.
 */
package im.vector.app.features.settings.font

import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import im.vector.stubs.StandInServer
import im.voyage.app.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The font scale screen: leaving the system's size and choosing one keeps it for the next time the screen opens, whose text takes that size. */
@RunWith(RobolectricTestRunner::class)
class FontScaleSettingTest {
    /**
     * Port 0 lets the server choose a free port.
     */
    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }

    @After
    fun stop() = server.stop()

    private fun openScreen(): FontScaleSettingFragment {
        // visible() attaches the window so the list can hold laid-out children.
        val activity = Robolectric.buildActivity(FontScaleSettingActivity::class.java).setup().visible().get()
        // Runs pending main-thread work so the fragment is added before it is looked up.
        ShadowLooper.idleMainLooper()
        return activity.supportFragmentManager.fragments.filterIsInstance<FontScaleSettingFragment>().single()
    }

    /**
     * Matches a row by the exact text of its label.
     */
    private fun FontScaleSettingFragment.row(name: String) = row { it.findViewById<TextView>(R.id.font_scale_text)?.text == name }

    /** The first row that [matches], once the state has reached the list. */
    private fun FontScaleSettingFragment.row(matches: (View) -> Boolean): View = await {
        // Measured with unspecified specs and laid out in a fixed 1080x4000 box on every try, so
        // children bound after later state changes become visible to the search.
        val list = views.genericRecyclerView.apply { measure(0, 0); layout(0, 0, 1080, 4000) }
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull(matches)
    }

    @Test
    fun aChosenSizeIsKept() {
        SignedInGraph(server)
        val screen = openScreen()
        // The system size is turned off first; only then is a size picked.
        screen.row { it.findViewById<CheckBox>(R.id.font_scale_use_system_checkbox) != null }.findViewById<CheckBox>(R.id.font_scale_use_system_checkbox)!!.performClick()
        screen.row("Large").performClick()
        // Lets the choice be handled before the screen is opened again.
        ShadowLooper.idleMainLooper()

        val reopened = openScreen()
        assertTrue(reopened.row("Large").findViewById<RadioButton>(R.id.font_scale_radio_button)!!.isChecked)
        // "Large" must give a scale above 1 on the reopened screen.
        assertTrue(reopened.resources.configuration.fontScale > 1f)
    }
}

/*
 * Shows three models of different item types in one RecyclerView through showList. It then checks
 * that each row's view, found by the id its holder binds, carries the value set on its model. The
 * rows appear in the order the models are given.
 */
package im.vector.app.core.epoxy

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.SimpleEpoxyController
import im.vector.app.core.ui.list.VerticalMarginItem_
import im.vector.app.features.settings.showList
import im.voyage.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EpoxyHolderTest {

    /**
     * The theme is set before any layout inflates, so the items' layouts resolve their attributes
     * against the app's theme.
     */
    private val context = RuntimeEnvironment.getApplication().apply { setTheme(R.style.Theme_Vector) }

    private fun show(controller: SimpleEpoxyController, vararg models: VectorEpoxyModel<*>): RecyclerView =
            showList(context, controller.adapter) { controller.setModels(models.toList()) }

    @Test
    fun modelsBindTheirValuesIntoTheViewsTheirHoldersFind() {
        val section = FontScaleSectionItem_().apply { sectionName = "Small" }.id("section")
        val noResult = NoResultItem_().apply { text = "Nothing found" }.id("none")
        val margin = VerticalMarginItem_().apply { heightInPx = 24 }.id("margin")

        val recyclerView = show(SimpleEpoxyController(), section as VectorEpoxyModel<*>, noResult as VectorEpoxyModel<*>, margin as VectorEpoxyModel<*>)

        // Three children means every model was laid out, not only those the first screen could
        // hold.
        assertEquals(3, recyclerView.childCount)
        assertEquals("Small", recyclerView.getChildAt(0).findViewById<TextView>(R.id.font_scale_section_name)!!.text.toString())
        assertEquals("Nothing found", recyclerView.getChildAt(1).findViewById<TextView>(R.id.itemNoResultText)!!.text.toString())
        // The margin item's view height equals heightInPx: 24 in, 24 pixels out.
        assertEquals(24, recyclerView.getChildAt(2).height)
    }
}

/*
 * Shows an ExpandableTextItem_ through showModels and reaches its holder from the RecyclerView's
 * first position. It then dispatches a pre-draw on the content view so that any pre-draw listener
 * the item registered runs, because the assertions depend on the state it leaves. The first test
 * starts expanded and taps the toggle to collapse, checking the line limit, ellipsizing, the
 * toggle's description and the callback. The second test shows that rich content alone makes the
 * toggle useful.
 */
package im.vector.app.core.epoxy

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyViewHolder
import androidx.core.view.isVisible
import im.vector.app.features.settings.showModels
import im.voyage.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExpandableTextItemTest {

    private val context = RuntimeEnvironment.getApplication().apply { setTheme(R.style.Theme_Vector) }

    @Test
    fun anExpandedTextCollapsesToItsLineLimitWhenTheToggleIsTapped() {
        val changes = mutableListOf<Boolean>()
        val item = ExpandableTextItem_().apply {
            content = "A topic that runs over several lines"
            maxLines = 2
            // Because the provider answers true, the item is bound expanded. That gives an
            // unlimited line count and no ellipsizing, whatever maxLines says.
            expandedProvider = { true }
            onExpandedChange = { changes.add(it) }
        }
        val recyclerView = showModels(context, item.id("topic"))
        val holder = (recyclerView.findViewHolderForAdapterPosition(0) as EpoxyViewHolder).holder as ExpandableTextItemHolder
        holder.content.viewTreeObserver.dispatchOnPreDraw()

        assertEquals(Integer.MAX_VALUE, holder.content.maxLines)
        assertNull(holder.content.ellipsize)
        assertTrue(holder.toggle.isVisible)
        assertEquals("Collapse", holder.toggle.contentDescription)

        holder.toggle.performClick()

        // One tap reports exactly one change, false, to onExpandedChange.
        assertEquals(listOf(false), changes)
        assertFalse(item.isExpanded)
        // Once collapsed, maxLines 2 from the model applies, with an ellipsis at the end.
        assertEquals(2, holder.content.maxLines)
        assertEquals(TextUtils.TruncateAt.END, holder.content.ellipsize)
        assertEquals("Expand", holder.toggle.contentDescription)
        assertFalse(holder.richContent.isVisible)
    }

    @Test
    fun tallRichContentCanBeExpanded() {
        val item = ExpandableTextItem_().apply {
            // The content text is short and no maxLines is set, so only this 2000-pixel child can
            // make the item tall enough to need the toggle.
            content = "A topic with a table"
            renderRichContent = { container, _ -> container.addView(View(container.context), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2000)) }
        }
        val recyclerView = showModels(context, item.id("topic"))
        val holder = (recyclerView.findViewHolderForAdapterPosition(0) as EpoxyViewHolder).holder as ExpandableTextItemHolder
        holder.content.viewTreeObserver.dispatchOnPreDraw()

        assertTrue(holder.toggle.isVisible)
        holder.toggle.performClick()
        // No expandedProvider is given here, and one tap on the toggle leaves the item expanded.
        assertTrue(item.isExpanded)
    }
}

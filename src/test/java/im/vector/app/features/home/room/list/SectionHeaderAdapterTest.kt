/*
 * Checks SectionHeaderAdapter by recording what its data observer hears. The first test expects an
 * update that leaves the data equal to notify nothing, one that changes a field to notify a
 * change, and toggling isHidden to remove and then insert the header. The second binds a view
 * holder under the app theme and reads the title and unread counter views.
 */
package im.vector.app.features.home.room.list

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import im.voyage.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SectionHeaderAdapterTest {

    /**
     * Notifications in the order the adapter sent them; both change overloads log the same word,
     * so a payload makes no difference.
     */
    private val events = mutableListOf<String>()
    private val adapter = SectionHeaderAdapter(SectionHeaderAdapter.RoomsSectionData("Rooms", count = 2), {}).apply {
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { events += "changed" }
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) { events += "changed" }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { events += "inserted" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { events += "removed" }
        })
    }

    @Test
    fun updatesKeepTheOtherFieldsAndRedrawOnlyOnChange() {
        // As the expected data shows, the first update marks the section empty and the second sets
        // the count to 5, the title staying "Rooms".
        adapter.updateSection(SuggestedEmptyUpdate(SuggestedRoomInfo(emptyList<Any>(), emptyMap<Any, Any>())))
        adapter.updateSection(SectionCountUpdater(5))
        // The same count again leaves the data equal, so it adds no event: three updates, two
        // changes.
        adapter.updateSection(SectionCountUpdater(5))
        assertEquals(SectionHeaderAdapter.RoomsSectionData("Rooms", count = 5, isEmpty = true, isCollapsable = false), adapter.roomsSectionData)
        assertEquals(listOf("changed", "changed"), events)

        // Hiding takes the header out and showing puts it back, heard as a remove and an insert
        // rather than as changes.
        adapter.updateSection { it.copy(isHidden = true) }
        adapter.updateSection { it.copy(isHidden = false) }
        assertEquals(listOf("changed", "changed", "removed", "inserted"), events)
    }

    @Test
    fun rendersTitleWithRoomCountAndUnreadCountOnlyWhenAny() {
        // Sets the app theme on the application context before the header layout is inflated.
        val context = RuntimeEnvironment.getApplication().apply { setTheme(R.style.Theme_Vector) }
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        // Position 0 is the header.
        adapter.onBindViewHolder(holder, 0)
        val unread = holder.itemView.findViewById<TextView>(R.id.roomCategoryUnreadCounterView)!!
        assertEquals("Rooms (2)", holder.itemView.findViewById<TextView>(R.id.roomCategoryTitleView)!!.text.toString())
        // With the initial data the unread counter is GONE, not merely invisible.
        assertEquals(View.GONE, unread.visibility)

        // The view shows new data once rebound, so the holder is bound again after the update.
        adapter.updateSection { it.copy(totalCount = 3, isHighlight = true) }
        adapter.onBindViewHolder(holder, 0)
        assertEquals(View.VISIBLE, unread.visibility)
        // The counter shows totalCount, here 3.
        assertEquals("3", unread.text.toString())
    }
}

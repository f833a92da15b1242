/*
 * Drives the home activity's room list end to end. Alice's room is tagged into the section "Old"
 * and her section list is written to her account data before the app signs in and syncs. After
 * that the test acts only through views: long presses, the quick-actions and section sheets,
 * header popup menus, dialogs and raw touch events. Each change is checked on the server, read by
 * get through Alice's own HTTP client, and in the rows the list lays out, read by rows. The steps
 * build on each other, each starting from the list the one before it left.
 */
package im.vector.app.features.home.room.list

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import im.vector.app.features.home.HomeActivity
import im.vector.app.features.home.room.list.sections.RoomSections
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import im.vector.app.features.settings.laidOutRows
import im.vector.app.features.settings.texts
import im.vector.app.features.settings.waitFor
import im.voyage.app.R
import okhttp3.Request
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import java.util.concurrent.TimeUnit

/**
 * Alice's custom sections in the home list: the long-press sheet of a room moves it to another section; a header's tap
 * collapses its section, its long press renames, deletes or drags it below the chats, each kept on the server.
 */
@RunWith(RobolectricTestRunner::class)
class RoomListSectionsTest {
    private val room = TwoUsersInRoom()

    @After
    fun stop() = room.server.stop()

    /**
     * Reads a path under Alice's user on the client API through her own HTTP client and returns
     * the raw JSON body as text.
     */
    private fun get(path: String) =
            room.alice.http.newCall(Request.Builder().url("${room.baseUrl}_matrix/client/v3/user/${room.alice.userId}/$path").build()).execute().use { it.body!!.string() }

    /**
     * The last dialog shown; after a header's menu pick this is the rename or delete dialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Depth-first search for the first EditText in a view tree: the view itself if it is one, else
     * the first child subtree holding one, else null.
     */
    private fun edit(view: View): EditText? = view as? EditText ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { edit(it) }

    @Test
    fun aRoomMovesBetweenSectionsAndASectionCollapsesIsRenamedAndDeleted() {
        // Two section tags; only old holds the room at the start, and work starts empty.
        val (old, work) = listOf("element.io.section.old", "element.io.section.work")
        room.alice.putAt("user/${room.alice.userId}/rooms/${room.roomId}/tags/$old", "{}")
        // Both sections are listed under "above", Old before Work, which is why Old's header is
        // the first row.
        room.alice.putAt("user/${room.alice.userId}/account_data/${RoomSections.ACCOUNT_DATA_TYPE}",
                """{"above":[{"tag":"$old","name":"Old","space":"home-space"},{"tag":"$work","name":"Work","space":"home-space"}]}""")
        // A second room of Alice's that is in no section.
        room.alice.createPublicRoom()
        // The session opens only after the server holds the tag and the section list, so its first
        // sync brings both.
        val session = SignedInGraph(room.server).session.apply { open(); syncService().startSync(true) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Waits until the home activity has inflated the room list view.
        val list = await { home.findViewById<View>(R.id.roomListView) as RecyclerView? }
        // The list puts rebuilt sections in place after a short pause, which the paused clock is moved through.
        fun rows(check: (List<String>) -> Boolean) =
                await({ ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); laidOutRows(list).map { texts(it).joinToString(" ") } }, check)
                        .also { assertTrue(it.toString(), check(it)) }
        // The first laid-out row whose first text starts with the name, so "Work" matches the
        // header "Work (1)"; first throws if no such row is laid out.
        fun header(name: String) = laidOutRows(list).first { texts(it).firstOrNull()?.startsWith(name) == true }
        // Long-presses a section header and runs the popup menu item at the given index by calling
        // its invoke method through reflection; in the steps below 0 renames, 1 deletes and 2
        // starts a drag.
        fun pick(section: String, item: Int) {
            header(section).performLongClick()
            ShadowPopupMenu.getLatestPopupMenu().menu.getItem(item).let { it.javaClass.getMethod("invoke").invoke(it) }
        }

        // The long-press sheet's Section moves the room from Old to Work.
        rows { it.firstOrNull() == "Old (1)" }
        // Old's header is the first row, so the first row holding a room name view is the room
        // inside Old.
        laidOutRows(list).first { it.findViewById<TextView>(R.id.roomNameView) != null }.performLongClick()
        // The room list fragment is a child fragment of one of the activity's fragments; single
        // fails if none or several are found.
        val fragment = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<RoomListFragment>().single()
        ShadowLooper.idleMainLooper()
        // The quick-actions sheet that the long press opened, looked up by tag in the list
        // fragment's child fragment manager.
        val quick = fragment.childFragmentManager.findFragmentByTag("RoomListQuickActionsBottomSheet")!!.requireView().findViewById<RecyclerView>(R.id.bottomSheetRecyclerView)!!
        // The sheet row whose only text is "Section" opens the section picker sheet.
        laidOutRows(quick).first { texts(it) == listOf("Section") }.performClick()
        ShadowLooper.idleMainLooper()
        val sheet = fragment.childFragmentManager.findFragmentByTag("RoomSectionBottomSheet")!!.requireView().findViewById<RecyclerView>(R.id.bottomSheetRecyclerView)!!
        // Waits until the picker lays out a row titled Work, then taps it.
        await({ laidOutRows(sheet).firstOrNull { texts(it) == listOf("Work") } }) { it != null }!!.performClick()
        // The server's tags for the room must gain the work tag and lose the old one.
        assertTrue(waitFor { get("rooms/${room.roomId}/tags").let { it.contains(work) && !it.contains(old) } })
        // Old, now empty, loses its count and Work shows one room; only the first two rows are
        // compared.
        assertEquals(listOf("Old", "Work (1)"), rows { it.getOrNull(1) == "Work (1)" }.take(2))

        // A tap on the Work header collapses its section.
        header("Work").performClick()
        // With Work collapsed its room row is gone, leaving four rows, with the Rooms header
        // third.
        rows { it.size == 4 && it[2].startsWith("Rooms") }

        // Renamed, the section's next rename starts from its new name.
        pick("Work", 0)
        // Types the new name into the rename dialog's text field, found anywhere in its decor
        // view.
        edit(dialog().window!!.decorView)!!.setText("Job")
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The renamed header shows with its room count.
        rows { it.getOrNull(1) == "Job (1)" }
        pick("Job", 0)
        // The second rename dialog starts from the current name, Job, not from Work.
        assertEquals("Job", edit(dialog().window!!.decorView)!!.text.toString())
        // Cancels, leaving the name as it is.
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()

        // Menu item 1 deletes; the dialog's positive button confirms it.
        pick("Job", 1)
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The deleted section's tag comes off the room on the server.
        assertTrue(waitFor { !get("rooms/${room.roomId}/tags").contains(work) })
        // No Job header remains, and Old, with no rooms and no count, is the first row.
        rows { it.none { row -> row.startsWith("Job") } && it.firstOrNull() == "Old" }


        // Old, dragged by its header below the chats, moves there.
        val dragged = header("Old")
        // Every synthetic event shares this down time, so they form one gesture.
        val start = SystemClock.uptimeMillis()
        // Sends a single-pointer event at x 10 and the given y straight to the list, with meta
        // state 0.
        fun touch(action: Int, y: Float) = list.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, 10f, y, 0))
        // The finger goes down at the middle of Old's header before the drag is started from its
        // menu.
        touch(MotionEvent.ACTION_DOWN, (dragged.top + dragged.bottom) / 2f)
        // Menu item 2 starts the drag of the held header.
        pick("Old", 2)
        // Moves the paused main looper ten times by 50 ms, running the work the menu pick
        // scheduled.
        repeat(10) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
        (1..6).forEach { touch(MotionEvent.ACTION_MOVE, (dragged.top + dragged.bottom) / 2f + it * dragged.height / 4f) }
        // The six moves go a quarter header height each, from 0.25 to 1.5 heights, and the finger
        // lifts at that same 1.5 heights below the start.
        touch(MotionEvent.ACTION_UP, (dragged.top + dragged.bottom) / 2f + 1.5f * dragged.height)
        repeat(10) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
        // Spaces are stripped from the stored JSON, so the check only needs the "below" list to
        // begin with Old's tag.
        assertTrue(waitFor { get("account_data/${RoomSections.ACCOUNT_DATA_TYPE}").replace(" ", "").contains("\"below\":[{\"tag\":\"$old\"") })
        // Old's header is now the last row.
        rows { it.lastOrNull() == "Old" }
        session.syncService().stopSync()
    }
}

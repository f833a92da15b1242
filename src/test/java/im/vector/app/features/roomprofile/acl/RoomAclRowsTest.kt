/*
 * Builds one ACL entry row from RoomAclController's models and binds it by hand to an inflated
 * layout, without a RecyclerView. The test then checks that typing, the type button and the delete
 * button each reach the controller's onAction, carrying the entry's id.
 */
package im.vector.app.features.roomprofile.acl

import android.view.LayoutInflater
import im.voyage.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The ACL editor's entry row hands its edits on as actions on the entry it shows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RoomAclRowsTest {

    @Test
    fun typingAndTheButtonsOfAnEntryRowBecomeActionsOnThatEntry() {
        val context = RuntimeEnvironment.getApplication().apply { setTheme(R.style.Theme_Vector) }
        val actions = mutableListOf<RoomAclAction>()
        val controller = RoomAclController(im.vector.app.core.resources.StringProvider(context.resources)).apply { onAction = { actions += it } }
        // The draft holds one deny entry with id 3. canEdit and denyExpanded are set so the row is
        // built in its editable form.
        controller.setData(RoomAclViewState("!r", draft = RoomAclDraft(arrayListOf(RoomAclEntry(3, "evil.org", false)), true), canEdit = true, denyExpanded = true))
        val row = controller.adapter.copyOfModels.filterIsInstance<RoomAclEntryItem_>().single()
        val holder = row.createNewHolder() as `RoomAclEntryItem$Holder`
        holder.view = LayoutInflater.from(context).inflate(R.layout.item_room_acl_entry, null)
        row.bind(holder)
        assertEquals("evil.org", holder.server.text.toString())

        holder.server.setText("bad.net")
        holder.type.performClick()
        holder.view.findViewById<android.view.View>(R.id.roomAclEntryDelete)!!.performClick()
        // In order: typing gives Update with the new text and the entry's current type, the type
        // button gives ToggleType, and delete gives Remove, all for id 3.
        assertEquals(listOf(RoomAclAction.Update(3, "bad.net", false), RoomAclAction.ToggleType(3), RoomAclAction.Remove(3)), actions)
    }
}

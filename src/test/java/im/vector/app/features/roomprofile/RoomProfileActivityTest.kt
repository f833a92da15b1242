/*
 * Starts a synced session on a room shared by alice and bob. The first test opens
 * RoomProfileActivity, moves to the member list through the activity's shared action view model,
 * and opens a member's profile from that list. The second test opens the signed-in admin's own
 * member profile and lowers their power level. The level is expected to change only after the
 * demote warning is confirmed. The session is kept in a field so tearDown can stop its sync even
 * when a test fails.
 */
package im.vector.app.features.roomprofile

import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.Mavericks
import im.vector.app.features.roommemberprofile.RoomMemberProfileActivity
import im.vector.app.features.roommemberprofile.RoomMemberProfileArgs
import im.vector.app.features.roommemberprofile.RoomMemberProfileFragment
import im.vector.app.features.roomprofile.members.RoomMemberListFragment
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import im.vector.app.features.settings.laidOutRows
import im.vector.app.features.settings.rows
import im.vector.app.features.settings.texts
import im.vector.app.features.settings.waitFor
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The room profile opens on a synced room, its member list shows each member with their power level, and a member opens their profile;
 * on their own profile an admin lowers their level only once the warning is confirmed.
 */
@RunWith(RobolectricTestRunner::class)
class RoomProfileActivityTest {
    /**
     * Each test instance gets its own room and server.
     */
    private val room = TwoUsersInRoom()
    private var session: Session? = null

    @After
    fun tearDown() {
        session?.syncService()?.stopSync()
        room.server.stop()
    }

    @Test
    fun theProfileOpensAndTheMemberListShowsPowerLevelsAndOpensAMember() {
        val session = SignedInGraph(room.server).session.apply { open(); syncService().startSync(true) }.also { session = it }
        // The activity is set up only once the member it will list has synced.
        await { session.getRoom(room.roomId)?.membershipService()?.getRoomMember(room.bob.userId) }
        val activity = Robolectric.buildActivity(RoomProfileActivity::class.java,
                RoomProfileActivity.newIntent(RuntimeEnvironment.getApplication(), room.roomId)).setup().get()

        val profile = await { activity.supportFragmentManager.fragments.firstOrNull { it is RoomProfileFragment }?.view }
        val profileRows = await { rows(profile.findViewById<RecyclerView>(im.voyage.app.R.id.matrixProfileRecyclerView)!!).takeIf { it.isNotEmpty() } }
        // The first two profile rows are expected to be General and Settings.
        assertEquals(listOf("General", "Settings"), profileRows.take(2))

        // OpenRoomMembers is posted to the activity-scoped shared action view model, which the
        // activity handles by showing the member list.
        ViewModelProvider(activity)[RoomProfileSharedActionViewModel::class.java].actions.post(RoomProfileSharedAction.OpenRoomMembers)
        val members = await { activity.supportFragmentManager.fragments.firstOrNull { it is RoomMemberListFragment }?.view }
        val memberRows = await { rows(members.findViewById<RecyclerView>(im.voyage.app.R.id.roomSettingsRecyclerView)!!).takeIf { it.size == 4 } }
        // Four rows are expected: a header for each power group, then one row per member. Alice's
        // row carries her Admin label and bob's carries none.
        assertEquals(listOf("Admins", "alice ${room.alice.userId} Admin", "Users", "bob ${room.bob.userId}"), memberRows)

        members.findViewById<RecyclerView>(im.voyage.app.R.id.roomSettingsRecyclerView)!!.getChildAt(3).performClick()
        // Clicking bob's row (index 3) starts RoomMemberProfileActivity. The intent of that start
        // is used to build the activity.
        val memberProfile = Robolectric.buildActivity(RoomMemberProfileActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        await { memberProfile.supportFragmentManager.fragments.firstOrNull { it is RoomMemberProfileFragment }?.view }
    }

    @Test
    fun anAdminLowersTheirOwnPowerLevelOnlyAfterTheDemoteWarning() {
        val session = SignedInGraph(room.server).session.apply { open(); syncService().startSync(true) }.also { session = it }
        await { session.getRoom(room.roomId)?.membershipService()?.getRoomMember(room.alice.userId) }
        val intent = Intent(RuntimeEnvironment.getApplication(), RoomMemberProfileActivity::class.java)
                .putExtra(Mavericks.KEY_ARG, RoomMemberProfileArgs(room.alice.userId, room.roomId))
        val profile = Robolectric.buildActivity(RoomMemberProfileActivity::class.java, intent).setup().get()
        val list = await { profile.supportFragmentManager.fragments.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.matrixProfileRecyclerView) }
        await { laidOutRows(list).firstOrNull { texts(it).firstOrNull() == "Power level" } }.performClick()
        // The latest dialog is read again on each call, because the warning is a new dialog that
        // replaces the input dialog.
        fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
        // 50 is below the admin's current level of 100, which is what brings up the demote
        // warning.
        dialog().findViewById<EditText>(R.id.editText)!!.setText("50")
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val warning = await { dialog().takeIf { "you are demoting yourself" in texts(it.window!!.decorView).joinToString() } }
        // While only the warning is showing, the level on the room is still 100.
        assertEquals(100, session.getRoom(room.roomId)!!.stateService().roomPowerLevels.getUserPowerLevelValue(room.alice.userId))
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitFor { session.getRoom(room.roomId)!!.stateService().roomPowerLevels.getUserPowerLevelValue(room.alice.userId) == 50 })
    }
}

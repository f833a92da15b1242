package im.vector.app.features.roomprofile

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import im.vector.app.features.roommemberprofile.RoomMemberProfileActivity
import im.vector.app.features.roommemberprofile.RoomMemberProfileFragment
import im.vector.app.features.roomprofile.members.RoomMemberListFragment
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import im.vector.app.features.settings.rows
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The room profile opens on a synced room, its member list shows each member with their power level, and a member opens their profile. */
@RunWith(RobolectricTestRunner::class)
class RoomProfileActivityTest {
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
        await { session.getRoom(room.roomId)?.membershipService()?.getRoomMember(room.bob.userId) }
        val activity = Robolectric.buildActivity(RoomProfileActivity::class.java,
                RoomProfileActivity.newIntent(RuntimeEnvironment.getApplication(), room.roomId)).setup().get()

        val profile = await { activity.supportFragmentManager.fragments.firstOrNull { it is RoomProfileFragment }?.view }
        val profileRows = await { rows(profile.findViewById<RecyclerView>(im.voyage.app.R.id.matrixProfileRecyclerView)!!).takeIf { it.isNotEmpty() } }
        assertEquals(listOf("General", "Settings"), profileRows.take(2))

        ViewModelProvider(activity)[RoomProfileSharedActionViewModel::class.java].actions.post(RoomProfileSharedAction.OpenRoomMembers)
        val members = await { activity.supportFragmentManager.fragments.firstOrNull { it is RoomMemberListFragment }?.view }
        val memberRows = await { rows(members.findViewById<RecyclerView>(im.voyage.app.R.id.roomSettingsRecyclerView)!!).takeIf { it.size == 4 } }
        assertEquals(listOf("Admins", "alice ${room.alice.userId} Admin", "Users", "bob ${room.bob.userId}"), memberRows)

        members.findViewById<RecyclerView>(im.voyage.app.R.id.roomSettingsRecyclerView)!!.getChildAt(3).performClick()
        val memberProfile = Robolectric.buildActivity(RoomMemberProfileActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        await { memberProfile.supportFragmentManager.fragments.firstOrNull { it is RoomMemberProfileFragment }?.view }
    }
}

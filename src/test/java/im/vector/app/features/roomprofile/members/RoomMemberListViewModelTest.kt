/*
 * Drives RoomMemberListViewModel and MutualRoomsViewModel against a TwoUsersInRoom server, with
 * alice signed in and syncing, then kicks bob and checks that the grouped list shrinks. Every
 * check polls view model state through await until the expected size appears or ten seconds pass.
 * The steps run in order: sync, then wait for bob's member record, then build the view models,
 * then kick.
 */
package im.vector.app.features.roomprofile.members

import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.withState
import im.vector.app.features.roomdirectory.signInThroughMatrix
import im.vector.app.features.roommemberprofile.mutualrooms.MutualRoomsViewModel
import im.vector.app.features.roommemberprofile.mutualrooms.MutualRoomsViewState
import im.vector.app.features.settings.await
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The member list and the mutual rooms of a synced session, and a kick that takes the member off the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RoomMemberListViewModelTest {

    @Test
    fun membersAreGroupedByRoleAndAKickedMemberLeavesTheList() {
        // The test runs on a plain Application, so Mavericks is initialized here before any view
        // model is built.
        Mavericks.initialize(RuntimeEnvironment.getApplication())
        val room = TwoUsersInRoom()
        try {
            val session = signInThroughMatrix(room.baseUrl, "alice").apply { syncService().startSync(true) }
            // Waits until the synced room holds bob as a member, so the view model starts from a
            // room with both members.
            await({ session.getRoom(room.roomId)?.membershipService()?.getRoomMember(room.bob.userId) }) { it != null }

            val members = RoomMemberListViewModel(RoomMemberListViewState(room.roomId), RoomMemberListComparator(), session)
            // Returns once two groups exist, which the next assertion expects to be alice under
            // ADMIN and bob under USER.
            val grouped = await({ withState(members) { it.roomMemberSummaries() } }) { it?.size == 2 }
            assertEquals(
                    listOf(RoomMemberListCategories.ADMIN to listOf(room.alice.userId), RoomMemberListCategories.USER to listOf(room.bob.userId)),
                    grouped?.map { (category, list) -> category to list.map { it.userId } }
            )
            val mutual = MutualRoomsViewModel(MutualRoomsViewState(room.bob.userId), session)
            assertEquals(listOf(room.roomId), await({ withState(mutual) { it.mutualRooms() } }) { !it.isNullOrEmpty() }?.map { it.roomId })

            // runBlocking waits for the kick call, with reason "spam". Sync must then bring the
            // change back before the member list drops to one group.
            runBlocking { session.getRoom(room.roomId)!!.membershipService().remove(room.bob.userId, "spam") }
            val afterKick = await({ withState(members) { it.roomMemberSummaries() } }) { it?.size == 1 }
            assertEquals(listOf(RoomMemberListCategories.ADMIN), afterKick?.map { it.first })
            session.syncService().stopSync()
        } finally {
            // Stopping the server in finally also covers a failed assertion.
            room.server.stop()
        }
    }
}

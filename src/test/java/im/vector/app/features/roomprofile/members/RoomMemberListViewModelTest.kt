package im.vector.app.features.roomprofile.members

import android.net.Uri
import android.os.Looper
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.withState
import im.vector.app.features.roommemberprofile.mutualrooms.MutualRoomsViewModel
import im.vector.app.features.roommemberprofile.mutualrooms.MutualRoomsViewState
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.Matrix
import org.gallarel.android.sdk.api.MatrixConfiguration
import org.gallarel.android.sdk.api.SyncConfig
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.api.provider.RoomDisplayNameFallbackProvider
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The member list and the mutual rooms of a synced session, and a kick that takes the member off the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RoomMemberListViewModelTest {

    private fun <S> await(state: () -> S, check: (S) -> Boolean): S {
        repeat(1000) {
            val current = state()
            if (check(current)) return current
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return state()
    }

    private fun signIn(baseUrl: String): Session = runBlocking {
        val fallback = object : RoomDisplayNameFallbackProvider {
            override fun excludedUserIds(roomId: String) = emptyList<String>()
        }
        runCatching { androidx.work.WorkManager.initialize(RuntimeEnvironment.getApplication(), androidx.work.Configuration.Builder().build()) }
        val matrix = Matrix(RuntimeEnvironment.getApplication(), MatrixConfiguration("test", null, fallback, false, emptyList(), SyncConfig(), null))
        matrix.authenticationService.getLoginFlow(HomeServerConnectionConfig(Uri.parse(baseUrl)))
        matrix.authenticationService.getLoginWizard().login("alice", "secret", "Phone", null).apply { open(); syncService().startSync(true) }
    }

    @Test
    fun membersAreGroupedByRoleAndAKickedMemberLeavesTheList() {
        Mavericks.initialize(RuntimeEnvironment.getApplication())
        val room = TwoUsersInRoom()
        try {
            val session = signIn(room.baseUrl)
            await({ session.getRoom(room.roomId)?.membershipService()?.getRoomMember(room.bob.userId) }) { it != null }

            val members = RoomMemberListViewModel(RoomMemberListViewState(room.roomId), RoomMemberListComparator(), session)
            val grouped = await({ withState(members) { it.roomMemberSummaries() } }) { it?.size == 2 }
            assertEquals(
                    listOf(RoomMemberListCategories.ADMIN to listOf(room.alice.userId), RoomMemberListCategories.USER to listOf(room.bob.userId)),
                    grouped?.map { (category, list) -> category to list.map { it.userId } }
            )
            val mutual = MutualRoomsViewModel(MutualRoomsViewState(room.bob.userId), session)
            assertEquals(listOf(room.roomId), await({ withState(mutual) { it.mutualRooms() } }) { !it.isNullOrEmpty() }?.map { it.roomId })

            runBlocking { session.getRoom(room.roomId)!!.membershipService().remove(room.bob.userId, "spam") }
            val afterKick = await({ withState(members) { it.roomMemberSummaries() } }) { it?.size == 1 }
            assertEquals(listOf(RoomMemberListCategories.ADMIN), afterKick?.map { it.first })
            session.syncService().stopSync()
        } finally {
            room.server.stop()
        }
    }
}

/*
 * Signs alice in through the app's own Matrix instance on a room she shares with bob, and waits
 * until bob's membership has synced. It then drives RoomMemberProfileViewModel on bob's profile.
 * Its view events are collected into a list, and each action is checked by waiting on state or
 * events. Ban and unban, a power level set with and without confirmation, a personal note and a
 * display-name override are exercised in that order. The finally block stops the scope and the
 * server, then stops and closes every session that was opened.
 */
package im.vector.app.features.roommemberprofile

import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.withState
import im.vector.app.`DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`
import im.vector.app.VectorApplication
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.features.settings.await
import im.vector.app.features.settings.bare
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.gallarel.android.sdk.api.Matrix
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.powerlevels.UserPowerLevel
import org.gallarel.android.sdk.api.session.sync.SyncState
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A room admin on another member's profile: a ban is lifted by the same action; a level as high as their own asks first, then is
 * set; their personal note and the name they see the member under are kept.
 */
@RunWith(RobolectricTestRunner::class)
class RoomMemberProfileViewModelTest {
    /**
     * View events from the view model are appended here as they are emitted.
     */
    private val events = mutableListOf<RoomMemberProfileViewEvents>()

    @Test
    fun banTogglesAndPowerLevelAsksBeforeMatchingTheAdmin() {
        val app = RuntimeEnvironment.getApplication() as VectorApplication
        Mavericks.initialize(app)
        // TwoUsersInRoom supplies the server, the room id, and both users' ids.
        val room = TwoUsersInRoom()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val sessions = mutableListOf<Session>()
        try {
            // The app's generated Hilt singleton component gives direct access to the same
            // providers the app injects.
            val graph = app.generatedComponent() as `DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`
            val matrix = graph.providesMatrixProvider.get() as Matrix
            val session = kotlinx.coroutines.runBlocking {
                matrix.authenticationService.getLoginFlow(HomeServerConnectionConfig(android.net.Uri.parse(room.baseUrl)))
                matrix.authenticationService.getLoginWizard().login("alice", "secret", "Phone", null)
            }
            // The session is recorded right after login, so the finally block only closes sessions
            // that exist.
            sessions += session
            session.open()
            session.syncService().startSync(true)
            // The view model is built only once bob's member event is in alice's synced room.
            await({ session.getRoom(room.roomId)?.membershipService()?.getRoomMember(room.bob.userId) }) { it != null }
            val viewModel = RoomMemberProfileViewModel(
                    RoomMemberProfileViewState(room.bob.userId, room.roomId), graph.stringProvider(), graph.themeProvider(),
                    graph.matrixItemColorProvider.get() as im.vector.app.features.home.room.detail.timeline.helper.MatrixItemColorProvider,
                    bare(im.vector.app.features.createdirect.DirectRoomHelper::class.java),
                    bare(im.vector.app.features.redaction.MassRedactionManager::class.java),
                    bare(im.vector.app.core.profile.ProfileFieldsFormatter::class.java),
                    bare(im.vector.app.features.imagepack.EmoteShortcodeProcessor::class.java),
                    graph.vectorPreferencesProvider.get() as VectorPreferences, session, matrix,
            )
            // On the Unconfined dispatcher, each event reaches the list as it is emitted. The
            // scope is cancelled in finally.
            viewModel.viewEvents.stream().onEach { events += it }.launchIn(scope)
            // Actions are sent only once the state shows alice may edit power levels.
            await({ withState(viewModel) { it.actionPermissions.canEditPowerLevel } }) { it }

            viewModel.handle(RoomMemberProfileAction.BanOrUnbanUser("spam", false))
            assertEquals(Membership.BAN, await({ withState(viewModel) { it.membership } }) { it == Membership.BAN })
            // The same action on a member who is already banned lifts the ban, which leaves bob's
            // membership as LEAVE.
            viewModel.handle(RoomMemberProfileAction.BanOrUnbanUser(null, false))
            assertEquals(Membership.LEAVE, await({ withState(viewModel) { it.membership } }) { it == Membership.LEAVE })

            // Clearing the list makes sure the validation event found below comes from this
            // action.
            events.clear()
            // With the last flag true, the level is not set. Instead, ShowPowerLevelValidation is
            // emitted with the previous value 0 and the new level 100.
            viewModel.handle(RoomMemberProfileAction.SetPowerLevel(UserPowerLevel.Value(0), 100, true))
            assertEquals(RoomMemberProfileViewEvents.ShowPowerLevelValidation(UserPowerLevel.Value(0), 100), await({ events.lastOrNull { it is RoomMemberProfileViewEvents.ShowPowerLevelValidation } }) { it != null })
            viewModel.handle(RoomMemberProfileAction.SetPowerLevel(UserPowerLevel.Value(0), 100, false))
            // With the flag false, the same level is applied and the state's userPowerLevel
            // becomes 100.
            assertEquals(100, await({ withState(viewModel) { it.userPowerLevel } }) { it == 100 })

            // The admin's own note about Bob and the name they see him under are theirs alone.
            viewModel.handle(RoomMemberProfileAction.SetPersonalNote("met at the meetup"))
            assertEquals(PersonalNote("met at the meetup"), await({ withState(viewModel) { it.personalNote } }) { it != null })
            viewModel.handle(RoomMemberProfileAction.SetProfileOverrideDisplayName("Bobby"))
            assertEquals("Bobby", await({ withState(viewModel) { it.overrideDisplayName } }) { it != null })
            // The override also takes the place of the display name in the member's matrix item.
            assertEquals("Bobby", withState(viewModel) { it.userMatrixItem()?.displayName })

            session.syncService().stopSync()
        } finally {
            scope.cancel()
            // Stopping the server here, before the sessions close, happens even when an assertion
            // above has failed.
            room.server.stop()
            // Closed as the app closes a session, which takes its app-wide profile overrides with it,
            // once its sync thread has ended, so that no late account data brings them back.
            for (session in sessions) {
                // Sync is stopped again here, so a test that failed before the stopSync call in
                // the try block still ends its sync.
                session.syncService().stopSync()
                await { session.syncService().getSyncState().takeIf { it == SyncState.Killed } }
                session.close()
            }
        }
    }
}

/*
 * Against StandInServer with two accounts, the second account's ID is ignored through the
 * session's user service before IgnoredUsersViewModel is built. The test waits for the state to
 * list that ID, sends UnIgnore, and expects a Success event. Both the state and the session's own
 * ignored list must then be empty. Events reach the events list through a collector on
 * collectorScope.
 */
package im.vector.app.features.settings.ignored

import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import im.vector.stubs.StandInServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ignored users' settings against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class IgnoredUsersViewModelTest {
    /**
     * The second account exists so that its ID can be ignored.
     */
    private val server = StandInServer().start(0).apply { createUser("alice", "secret"); createUser("bob", "secret") }
    private val events = mutableListOf<IgnoredUsersViewEvents>()
    private val collectorScope = CoroutineScope(Dispatchers.Unconfined)

    @After
    fun tearDown() {
        collectorScope.cancel()
        server.stop()
    }

    private fun awaitEvent(): IgnoredUsersViewEvents = await { events.removeFirstOrNull() }

    @Test
    fun anIgnoredUserIsListedAndTakenOffTheListOnRequest() {
        val session = SignedInGraph(server).session
        // Ignored before the view model exists, so its initial load has to pick the ID up.
        runBlocking { session.userService().ignoreUserIds(listOf("@bob:localhost")) }
        val viewModel = IgnoredUsersViewModel(IgnoredUsersViewState(), session)
        // Subscribed before UnIgnore is handled, so the Success event is collected.
        viewModel.viewEvents.stream().onEach { events += it }.launchIn(collectorScope)
        assertEquals(listOf("@bob:localhost"), viewModel.await { it.ignoredUserIds.isNotEmpty() }.ignoredUserIds)

        viewModel.handle(`IgnoredUsersAction$UnIgnore`("@bob:localhost"))
        assertEquals(`IgnoredUsersViewEvents$Success`.INSTANCE, awaitEvent())
        assertEquals(emptyList<String>(), viewModel.await { it.ignoredUserIds.isEmpty() }.ignoredUserIds)
        // The session itself no longer lists the ID, not only the screen's state.
        assertEquals(emptyList<String>(), session.userService().getIgnoredUserIds())
    }
}

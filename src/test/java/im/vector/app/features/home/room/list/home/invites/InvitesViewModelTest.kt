/*
 * Tests InvitesViewModel against a RoomService proxy that lists one invited room. Every other call
 * is recorded in calls as "name firstArgument" and throws failure when that is set. run subscribes
 * to the view events, hands in an action, then polls until a new call was recorded and
 * pendingRoomIds is empty, and returns what it collected. Each run therefore relies on the view
 * model calling the service and clearing its pending set afterwards.
 */
package im.vector.app.features.home.room.list.home.invites

import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.withState
import im.vector.app.core.resources.DrawableProvider
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.settings.waitFor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.RoomService
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** Accepting an invite joins the room and opens it; rejecting leaves it; a refusal of the server is told. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InvitesViewModelTest {
    /**
     * Service calls in order, kept across both runs of a test; run compares its size before and
     * after an action to see that the action reached the service.
     */
    private val calls = mutableListOf<String>()
    /**
     * Read by the proxy on every recorded call, so it must be set before the call happens.
     */
    private var failure: Throwable? = null

    @Before
    fun setUp() {
        Mavericks.initialize(RuntimeEnvironment.getApplication())
    }

    /**
     * Like a name-answering proxy, but it also passes the arguments; a call without arguments gets
     * an empty array instead of null.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<out Any?>) -> Any?): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args -> answer(m.name, args ?: emptyArray()) } as T

    private fun viewModel(): InvitesViewModel {
        val rooms = proxy<RoomService> { name, args ->
            when (name) {
                "getRoomSummariesFlow" -> flowOf(listOf(RoomSummary("!invite:s", membership = Membership.INVITE)))
                else -> {
                    // Logged before the failure check, so a refused call still counts and still
                    // ends run's wait.
                    calls += "$name ${args[0]}"
                    failure?.let { throw it }
                    // joinRoom is answered with its first argument, the room id; other calls are
                    // answered with Unit.
                    if (name == "joinRoom") args[0] else Unit
                }
            }
        }
        val session = proxy<Session> { _, _ -> rooms }
        val context = RuntimeEnvironment.getApplication()
        return InvitesViewModel(InvitesViewState(), session, StringProvider(context.resources), DrawableProvider(context))
    }

    /** Hands the action in and waits until the server was asked and no answer is pending any more. */
    private fun run(viewModel: InvitesViewModel, action: InvitesAction): List<InvitesViewEvents> {
        val events = mutableListOf<InvitesViewEvents>()
        // Subscribed before handle, so an event sent while the action runs is not missed.
        viewModel.viewEvents.stream().onEach { events += it }.launchIn(CoroutineScope(Dispatchers.Main))
        val callsBefore = calls.size
        viewModel.handle(action)
        // pendingRoomIds is empty before the action too, so the call count keeps the wait from
        // ending before the view model has started.
        waitFor { calls.size > callsBefore && withState(viewModel) { it.pendingRoomIds.isEmpty() } }
        return events
    }

    @Test
    fun `accepting joins and opens the room, rejecting leaves it`() {
        val viewModel = viewModel()
        assertEquals(listOf(InvitesViewEvents.OpenRoom("!invite:s")), run(viewModel, InvitesAction.AcceptInvitation("!invite:s")))
        // Rejecting sends no event, unlike accepting, which opens the room.
        assertEquals(emptyList<InvitesViewEvents>(), run(viewModel, InvitesAction.RejectInvitation("!invite:s")))
        assertEquals(listOf("joinRoom !invite:s", "leaveRoom !invite:s"), calls)
        withState(viewModel) {
            // The invite list still holds the room, because the summaries come from a fixed flowOf
            // that does not react to leaving.
            assertEquals(listOf("!invite:s"), it.invites.map { room -> room.roomId })
            assertTrue(it.pendingRoomIds.isEmpty())
        }
    }

    @Test
    fun `a refused answer is told and the room can be answered again`() {
        // Set before viewModel(), so joinRoom throws this instance, and the Failure event is
        // compared against the same Throwable.
        failure = IllegalStateException("refused")
        val viewModel = viewModel()
        val events = run(viewModel, InvitesAction.AcceptInvitation("!invite:s"))
        assertEquals(listOf<InvitesViewEvents>(InvitesViewEvents.Failure(failure!!)), events)
        // The pending set is cleared after a failure too, so the room can be answered again.
        withState(viewModel) { assertTrue(it.pendingRoomIds.isEmpty()) }
    }
}

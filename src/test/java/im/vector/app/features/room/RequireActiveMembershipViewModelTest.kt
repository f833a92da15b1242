/*
 * Checks RequireActiveMembershipViewModel against a session built from proxies. Its rooms report
 * membership from one MutableStateFlow per room id, "!a" and "!b", both starting at JOIN. The view
 * model watches "!a". A LEAVE in "!b" must raise nothing, and a BAN in "!a" raises one event.
 * After ChangeRoom to "!b", whose LEAVE is already set, a second event follows. Events are
 * compared by their leftMessage.
 */
package im.vector.app.features.room

import android.os.Looper
import com.airbnb.mvrx.Mavericks
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.settings.waitFor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.Room
import org.gallarel.android.sdk.api.session.room.RoomService
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.gallarel.android.sdk.api.util.Optional
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** A room screen hears once that the user left or was banned, for the room it watches now. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RequireActiveMembershipViewModelTest {
    private val memberships = mapOf("!a" to MutableStateFlow(Membership.JOIN), "!b" to MutableStateFlow(Membership.JOIN))

    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args -> answer(m.name, args) } as T

    @Test
    fun leavingOrABanIsToldOnceForTheWatchedRoomOnly() {
        Mavericks.initialize(RuntimeEnvironment.getApplication())
        val rooms = proxy<RoomService> { _, args ->
            val roomId = args!![0] as String
            // Every Room call returns that room's membership flow mapped to an Optional
            // RoomSummary; getValue throws for any room id other than "!a" and "!b".
            proxy<Room> { _, _ -> memberships.getValue(roomId).map { Optional(RoomSummary(roomId, membership = it)) } }
        }
        // Every Session method returns the RoomService proxy, whatever is asked of it.
        val session = proxy<Session> { _, _ -> rooms }
        val viewModel = RequireActiveMembershipViewModel(
                RequireActiveMembershipViewState("!a"), StringProvider(RuntimeEnvironment.getApplication().resources), session)
        val events = mutableListOf<RequireActiveMembershipViewEvents>()
        // Dispatchers.Unconfined starts collecting at once, so no event sent after this line is
        // missed.
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.viewEvents.stream().collect { events += it } }
        // Sleeps 10 ms and idles the main looper twenty times, at least 200 ms in all, so that
        // background flow work and main-thread posts can both run before events are counted.
        fun settle() = repeat(20) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }

        settle()
        memberships.getValue("!b").value = Membership.LEAVE
        settle()
        // A membership change in a room other than the watched one raises no event.
        assertEquals(0, events.size)

        memberships.getValue("!a").value = Membership.BAN
        waitFor { events.size == 1 }
        viewModel.handle(`RequireActiveMembershipAction$ChangeRoom`("!b"))
        // Moving the watch to "!b" reports its LEAVE, set earlier, as the second event.
        waitFor { events.size == 2 }
        assertEquals(listOf("You have been banned from this room", "You left this room"),
                events.map { (it as `RequireActiveMembershipViewEvents$RoomLeft`).leftMessage })
    }
}

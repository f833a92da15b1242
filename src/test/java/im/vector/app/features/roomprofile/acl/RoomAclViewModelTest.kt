/*
 * Drives RoomAclViewModel against proxy implementations of Session, RoomService, Room and
 * StateService. Each proxy answers only the calls the view model makes and throws on any other.
 * The room's ACL lives in a MutableStateFlow: reading it returns that flow as an event flow, and
 * sending a state event replaces its value, so a save comes back to the view model as a new room
 * state. Setting failure makes the send throw instead.
 */
package im.vector.app.features.roomprofile.acl

import com.airbnb.mvrx.Mavericks
import im.vector.app.features.settings.await
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.room.Room
import org.gallarel.android.sdk.api.session.room.RoomService
import org.gallarel.android.sdk.api.session.room.state.StateService
import org.gallarel.android.sdk.api.util.Optional
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** Editing a room's server ACL: the draft read from the room's state, edits, and the content sent on save. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RoomAclViewModelTest {
    /**
     * This is the starting ACL content: everything allowed, evil.org denied, IP literals not
     * allowed.
     */
    private val acl = MutableStateFlow<Map<String, Any>?>(mapOf("allow" to listOf("*"), "deny" to listOf("evil.org"), "allow_ip_literals" to false))
    private var failure: Throwable? = null

    @Before
    fun setUp() {
        Mavericks.initialize(RuntimeEnvironment.getApplication())
    }

    /**
     * Every call on the proxy goes to answer with the method's name and its arguments, which are
     * empty when there are none.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<out Any?>) -> Any?): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args -> answer(m.name, args ?: emptyArray()) } as T

    private fun viewModel(events: MutableList<RoomAclEvent>): RoomAclViewModel {
        val state = proxy<StateService> { name, args ->
            when (name) {
                "getStateEventFlow" -> acl.map { Optional(it?.let { content -> Event("m.room.server_acl", content = content) }) }
                "getRoomPowerLevelsFlow" -> flowOf(null)
                "sendStateEvent" -> { failure?.let { throw it }; @Suppress("UNCHECKED_CAST") acl.value = args[2] as Map<String, Any> }
                else -> throw UnsupportedOperationException(name)
            }
        }
        val room = proxy<Room> { name, _ -> if (name == "stateService") state else throw UnsupportedOperationException(name) }
        val rooms = proxy<RoomService> { name, _ -> if (name == "getRoom") room else throw UnsupportedOperationException(name) }
        // Every Session call other than roomService answers with the string @me:server.
        val session = proxy<Session> { name, _ -> if (name == "roomService") rooms else "@me:server" }
        return RoomAclViewModel(RoomAclViewState("!r"), session).also { vm ->
            CoroutineScope(Dispatchers.Unconfined).launch { vm.viewEvents.stream().collect { events += it } }
        }
    }

    @Test
    fun editsAreKeptWhileTheRoomChangesAndSaveSendsTheCleanedAcl() {
        val events = mutableListOf<RoomAclEvent>()
        val viewModel = viewModel(events)
        val read = viewModel.await { it.saved != null }
        // The allow list becomes entry 0, "*", allowed. The deny list becomes entry 1, evil.org,
        // denied. Ids are numbered in reading order.
        assertEquals(listOf(RoomAclEntry(0, "*", true), RoomAclEntry(1, "evil.org", false)), read.draft.entries)
        assertEquals(false, read.draft.allowIpLiterals)

        viewModel.handle(RoomAclAction.Add(false))
        viewModel.handle(RoomAclAction.Update(2, " bad.net ", false))
        viewModel.handle(RoomAclAction.Add(true))
        // After these steps the draft is *, " bad.net " as a deny entry with id 2, and an empty
        // allowed entry with id 3. Evil.org is removed and IP literals are on.
        viewModel.handle(RoomAclAction.Remove(1))
        viewModel.handle(RoomAclAction.SetIpLiterals(true))
        // The room's ACL changes under the edit: the saved ACL follows it, the draft stays.
        acl.value = mapOf("allow" to listOf("*"))
        val edited = viewModel.await { it.saved?.entries?.size == 1 }
        assertTrue(edited.hasChanges)
        // The servers are trimmed here only for comparison. The draft still holds " bad.net " with
        // its spaces.
        assertEquals(listOf("*", "bad.net", ""), edited.draft.entries.map { (it as RoomAclEntry).server.trim() })

        viewModel.handle(RoomAclAction.Save.INSTANCE)
        val saved = viewModel.await { !it.hasChanges && !it.isSaving }
        // On save, servers are trimmed and the empty entry is dropped, and only the content built
        // from the draft is sent.
        assertEquals(mapOf("allow" to listOf("*"), "deny" to listOf("bad.net"), "allow_ip_literals" to true), acl.value)
        // After the save, the draft is read again from the new room state, so the ids start from 0
        // again.
        assertEquals(listOf(RoomAclEntry(0, "*", true), RoomAclEntry(1, "bad.net", false)), saved.draft.entries)
        assertEquals(listOf<RoomAclEvent>(`RoomAclEvent$Saved`.INSTANCE), events)
    }

    @Test
    fun aRefusedSaveKeepsTheDraftAndReportsTheFailure() {
        val events = mutableListOf<RoomAclEvent>()
        val viewModel = viewModel(events)
        viewModel.await { it.saved != null }
        // The failure is set only after the first read, which does not send anything.
        failure = IllegalStateException("forbidden")
        // Toggling makes entry 1, evil.org, an allow entry.
        viewModel.handle(RoomAclAction.ToggleType(1))
        viewModel.handle(RoomAclAction.Save.INSTANCE)
        viewModel.await { events.isNotEmpty() }
        val state = viewModel.await { !it.isSaving }
        // Exactly one Failure event is expected, carrying the same throwable the send threw.
        assertEquals(listOf<RoomAclEvent>(`RoomAclEvent$Failure`(failure!!)), events)
        assertTrue(state.hasChanges)
        assertEquals(true, (state.draft.entries[1] as RoomAclEntry).allowed)
    }
}

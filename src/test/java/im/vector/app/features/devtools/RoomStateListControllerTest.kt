/*
 * Drives the state explorer's Epoxy controller on its own, with no activity. It sets a view state
 * holding three state events and a search query, then reads the built row models. A listener
 * records the actions that opening a row produces.
 */
package im.vector.app.features.devtools

import im.vector.app.core.resources.ColorProvider
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.signout.soft.epoxy.LoginRedButtonItem_
import org.gallarel.android.sdk.api.session.events.model.Event
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The state explorer lists the state types with their counts, filtered by the search, and opens one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RoomStateListControllerTest {

    @Test
    fun typesAreCountedFilteredAndOpenedByTheirRow() {
        val context = RuntimeEnvironment.getApplication()
        val actions = mutableListOf<RoomDevToolAction>()
        val controller = RoomStateListController(StringProvider(context.resources), ColorProvider(context)).apply {
            // The listener records each action so the test can check which one a row tap sends.
            interactionListener = object : DevToolsInteractionListener {
                override fun processAction(action: RoomDevToolAction) { actions += action }
            }
        }
        // One name event and two member events, so two types with counts of one and two.
        val events = listOf(
                Event(type = "m.room.name", stateKey = "", content = mapOf("name" to "Lobby")),
                Event(type = "m.room.member", stateKey = "@a:localhost"),
                Event(type = "m.room.member", stateKey = "@b:localhost"),
        )
        // The query "MEMBER" is in capitals yet matches "m.room.member", so case is ignored, and
        // the name type is filtered out.
        controller.setData(RoomDevToolViewState(roomId = "!r", exploring = true, stateEvents = events, searchQuery = "MEMBER"))

        val rows = controller.adapter.copyOfModels.filterIsInstance<LoginRedButtonItem_>()
        assertEquals(listOf("m.room.member (2)"), rows.map { it.text })
        // The row's listener is called with a null view; it sends the row's event type, not any
        // single event.
        rows.single().listener!!.invoke(null)
        assertEquals("m.room.member", (actions.single() as `RoomDevToolAction$ShowStateEventType`).stateEventType)
    }
}

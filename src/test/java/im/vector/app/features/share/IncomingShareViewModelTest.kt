/*
 * Builds the share view model over reflective proxies, so no server is involved. Each room's send
 * service records the room ID, the method name, the first argument and, for sendMedias, the third.
 * The room service answers getRoom with such a room and every other call with a flow of three
 * summaries. The test checks the summary order, that sharing with no room chosen sends nothing,
 * that selecting a room twice unselects it, and that text is sent per room while media goes out
 * once for all chosen rooms. It also checks that two view events arrive.
 */
package im.vector.app.features.share

import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.withState
import im.vector.app.features.attachments.SendMediaMaterializer
import im.vector.app.features.home.room.list.BreadcrumbsRoomComparator
import im.vector.app.features.settings.waitFor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.content.ContentAttachmentData
import org.gallarel.android.sdk.api.session.room.Room
import org.gallarel.android.sdk.api.session.room.RoomService
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.gallarel.android.sdk.api.session.room.send.SendService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** Shared text goes to each chosen room and files to all chosen rooms at once; rooms last opened come first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IncomingShareViewModelTest {

    /**
     * Creates a proxy for interface T that hands each call's method name and arguments to answer
     * and returns whatever it gives.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args -> answer(m.name, args) } as T

    @Test
    fun sharingGoesToTheChosenRooms() {
        val app = RuntimeEnvironment.getApplication()
        Mavericks.initialize(app)
        val sent = mutableListOf<String>()
        // Every Room method returns a SendService proxy that logs one line per call and returns
        // null.
        fun room(id: String) = proxy<Room> { _, _ ->
            proxy<SendService> { name, args -> sent += "$id $name ${args!![0]}" + if (name == "sendMedias") " ${args[2]}" else ""; null }
        }
        // Only !recent has a breadcrumbs index, so it sorts first; the other two fall back to
        // roomId order, !old before !other.
        val summaries = listOf(RoomSummary("!old"), RoomSummary("!recent", breadcrumbsIndex = 0), RoomSummary("!other"))
        // getRoom builds a recording room for the requested ID; any other call, including the
        // summaries query, yields a flow of the three summaries.
        val rooms = proxy<RoomService> { name, args -> if (name == "getRoom") room(args!![0] as String) else flowOf(summaries) }
        val viewModel = IncomingShareViewModel(IncomingShareViewState(), proxy<Session> { _, _ -> rooms },
                BreadcrumbsRoomComparator(compareBy { it.roomId }), SendMediaMaterializer(app))
        val events = mutableListOf<IncomingShareViewEvents>()
        // Collecting on an unconfined dispatcher starts at once, so events emitted by the handle
        // calls below are captured.
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.viewEvents.stream().collect { events += it } }

        // The summaries arrive from the flow asynchronously, so the test waits for all three.
        waitFor { withState(viewModel) { it.roomSummaries.size } == 3 }
        assertEquals(listOf("!recent", "!old", "!other"), withState(viewModel) { it.roomSummaries.map { s -> s.roomId } })
        // With no room selected yet, this share must add nothing to the sent log.
        viewModel.handle(IncomingShareAction.ShareText("nobody chosen"))
        // Selecting !other twice unselects it, which leaves !old and then !recent in selection
        // order.
        listOf("!old", "!other", "!recent", "!other").forEach { viewModel.handle(IncomingShareAction.SelectRoom(it)) }
        viewModel.handle(IncomingShareAction.ShareText("hi"))
        val file = ContentAttachmentData(queryUri = "file:///tmp/a.png", mimeType = "image/png", type = ContentAttachmentData.Type.IMAGE)
        viewModel.handle(IncomingShareAction.ShareMedia(listOf(file)))
        waitFor { sent.size == 3 && events.size == 2 }

        // The text goes to each selected room in order, while the media is sent once through the
        // first selected room, with the whole selection as the third argument.
        assertEquals(listOf("!old sendTextMessage hi", "!recent sendTextMessage hi", "!old sendMedias [$file] [!old, !recent]"), sent)
        assertEquals(2, events.size)
    }
}

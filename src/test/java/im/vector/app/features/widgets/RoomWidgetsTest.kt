package im.vector.app.features.widgets

import android.content.Intent
import android.view.Menu
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.Mavericks
import com.sun.net.httpserver.HttpServer
import im.vector.app.features.home.room.detail.RoomDetailActivity
import im.vector.app.features.home.room.detail.TimelineArgs
import im.vector.app.features.home.room.detail.widget.RoomWidgetsBottomSheet
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import im.vector.app.features.settings.laidOutRows
import im.vector.app.features.settings.texts
import im.vector.app.features.settings.waitFor
import im.vector.app.features.widgets.permissions.RoomWidgetPermissionBottomSheet
import im.voyage.app.R
import org.gallarel.android.sdk.internal.session.DefaultSession
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.gallarel.android.sdk.internal.session.room.eventId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.net.URLEncoder

/** A widget that bob added to the room, as alice finds it in the room's menu, allows it and opens it. */
@RunWith(RobolectricTestRunner::class)
class RoomWidgetsTest {
    private val room = TwoUsersInRoom()
    private var session: DefaultSession? = null

    @After
    fun tearDown() {
        session?.syncService()?.stopSync()
        room.server.stop()
    }

    private fun <F : Fragment> FragmentManager.find(type: Class<F>): F? =
            fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else it.childFragmentManager.find(type) }

    /** Alice's session, syncing, once it holds the room's widgets; bob may add widgets. */
    private fun aliceWithWidgets(): DefaultSession {
        val session = SignedInGraph(room.server).session.apply { open(); syncService().startSync(true) } as DefaultSession
        this.session = session
        assertTrue(waitFor { session.widgetService().getRoomWidgets(room.roomId).isNotEmpty() })
        return session
    }

    /** Opens the widget named [name] from the room's menu, hands its permission sheet to [check], allows it; the page loaded. */
    private fun openWidget(name: String, check: (View) -> Unit = {}): String {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(RoomDetailActivity::class.java,
                Intent(app, RoomDetailActivity::class.java).putExtra(Mavericks.KEY_ARG, TimelineArgs(room.roomId))).setup().get()

        shadowOf(screen).clickMenuItem(Menu.FIRST + 1)
        val list = await { screen.supportFragmentManager.find(RoomWidgetsBottomSheet::class.java)?.view?.findViewById<RecyclerView>(R.id.bottomSheetRecyclerView) }
        await { laidOutRows(list).firstOrNull { name in texts(it) } }.performClick()
        val widgetScreen = Robolectric.buildActivity(WidgetActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        val permission = await { widgetScreen.supportFragmentManager.find(RoomWidgetPermissionBottomSheet::class.java)?.view }
        check(permission)
        permission.findViewById<TextView>(R.id.widgetPermissionContinue)!!.performClick()
        val webView = widgetScreen.supportFragmentManager.find(WidgetFragment::class.java)!!.view as WebView
        return await { shadowOf(webView).lastLoadedUrl }
    }

    @Test
    fun aWidgetThatBobAddedOpensItsPageWithTheVariablesFilledOnceAliceAllowsIt() {
        val url = "https://pad.example.org/p?room=\$matrix_room_id&user=\$matrix_user_id"
        room.alice.putAt("rooms/${room.roomId}/state/m.room.power_levels/", """{"users":{"${room.alice.userId}":100,"${room.bob.userId}":50}}""")
        val widgetEventId = eventId(room.bob.putAt("rooms/${room.roomId}/state/im.vector.modular.widgets/pad",
                """{"type":"m.etherpad","name":"Notes","url":"$url","data":{}}"""))
        val session = aliceWithWidgets()

        val page = openWidget("Notes") { permission ->
            assertEquals(room.bob.userId, await { permission.findViewById<TextView>(R.id.widgetPermissionOwnerId)!!.text?.toString()?.ifEmpty { null } })
        }
        assertEquals("https://pad.example.org/p?room=${URLEncoder.encode(room.roomId, "utf-8")}&user=${URLEncoder.encode(room.alice.userId, "utf-8")}", page)
        assertTrue(waitFor { session.integrationManagerService().isWidgetAllowed(widgetEventId) })
    }

    @Test
    fun aRoomWidgetThatCallsItselfAnIntegrationManagerOpensWithoutAlicesManagerToken() {
        val manager = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/api/register") { exchange ->
                val answer = """{"scalar_token":"alices-token"}""".toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(200, answer.size.toLong())
                exchange.responseBody.use { it.write(answer) }
            }
            start()
        }
        try {
            val managerUrl = "http://127.0.0.1:${manager.address.port}"
            room.alice.putAt("user/${room.alice.userId}/account_data/m.widgets",
                    """{"im":{"content":{"type":"m.integration_manager","url":"$managerUrl/ui","data":{"api_url":"$managerUrl/api"}}}}""")
            room.alice.putAt("rooms/${room.roomId}/state/m.room.power_levels/", """{"users":{"${room.alice.userId}":100,"${room.bob.userId}":50}}""")
            room.bob.putAt("rooms/${room.roomId}/state/im.vector.modular.widgets/im",
                    """{"type":"m.integration_manager","name":"Manager","url":"https://other.example.org/im","data":{}}""")
            val session = aliceWithWidgets()
            assertTrue(waitFor { session.widgetService().getUserWidgets().isNotEmpty() })

            assertEquals("https://other.example.org/im", openWidget("Manager"))
        } finally {
            manager.stop(0)
        }
    }
}

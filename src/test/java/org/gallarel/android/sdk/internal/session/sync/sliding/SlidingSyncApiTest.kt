/*
 * Runs sliding sync over real HTTP against a StandInServer on a free port. Plain OkHttp calls to
 * the client API paths log users in, create and join a room and send messages, while a
 * SlidingSyncAPI built through RetrofitFactory does the syncs as alice. The first answer is also
 * passed through SlidingSyncTranslator into the classic sync shape. The position from that answer
 * is then sent back to check the incremental answer.
 */
package org.gallarel.android.sdk.internal.session.sync.sliding

import com.squareup.moshi.Moshi
import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.network.AccessTokenInterceptor
import org.gallarel.android.sdk.internal.network.RetrofitFactory
import org.gallarel.android.sdk.internal.network.token.AccessTokenProvider
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * Sliding sync through [SlidingSyncAPI] and the request and answer models against the stand-in
 * server: a room that another user made and wrote in reaches the list with its name, timeline and
 * unread count, and the next position brings only what changed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SlidingSyncApiTest {
    private lateinit var server: StandInServer
    private lateinit var baseUrl: String
    private val http = OkHttpClient()

    @Before
    fun setUp() {
        // Port 0 lets the server pick a free port, which port() reads back for baseUrl.
        server = StandInServer().start(0)
        server.createUser("alice", "secret")
        server.createUser("bob", "secret")
        baseUrl = "http://127.0.0.1:${server.port()}/"
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Prefixes every path with _matrix/client/v3/ and adds a bearer header only when a token is
     * given. A null body suits only methods OkHttp allows without one. Every answer is parsed as a
     * JSON object, so an empty or non-JSON body throws here.
     */
    private fun call(method: String, path: String, token: String?, body: String?): JSONObject {
        val builder = Request.Builder().url(baseUrl + "_matrix/client/v3/" + path)
        token?.let { builder.header("Authorization", "Bearer $it") }
        builder.method(method, body?.toRequestBody("application/json".toMediaType()))
        http.newCall(builder.build()).execute().use { return JSONObject(it.body!!.string()) }
    }

    /**
     * Both users were created with the same password, so only the name changes; the access_token
     * field of the answer is returned.
     */
    private fun login(user: String): String = call("POST", "login", null,
            """{"type":"m.login.password","identifier":{"type":"m.id.user","user":"$user"},"password":"secret"}""")
            .getString("access_token")

    /**
     * Each call builds a fresh client whose AccessTokenInterceptor is given a provider that always
     * returns this one token, so one user's API never sees the other's token.
     */
    private fun api(token: String): SlidingSyncAPI {
        val client = OkHttpClient.Builder().addInterceptor(AccessTokenInterceptor(object : AccessTokenProvider {
            override fun getToken() = token
        })).build()
        return RetrofitFactory(Moshi.Builder().build()).create(client, baseUrl).create(SlidingSyncAPI::class.java)
    }

    /**
     * Each message passes its own transaction id (t1, t2) in the path.
     */
    private fun send(token: String, roomId: String, txn: String, text: String) {
        call("PUT", "rooms/$roomId/send/m.room.message/$txn", token, """{"msgtype":"m.text","body":"$text"}""")
    }

    @Test
    fun roomOfAnotherUserReachesTheListWithItsUnreadCount() = runBlocking {
        val alice = login("alice")
        val bob = login("bob")
        // Bob creates, names and invites, and alice joins before any sync, so the room has two
        // joined members and is in her list.
        val roomId = call("POST", "createRoom", bob, """{"name":"Lunch","invite":["@alice:localhost"]}""").getString("room_id")
        call("POST", "join/$roomId", alice, "{}")
        // Sent before the first sync, so this message is the one unread notification counted
        // below.
        send(bob, roomId, "t1", "hello")

        // One list named all, covering positions 0 to 19, with the state kinds in
        // SlidingSyncRequiredState.EVENTS, at most 10 timeline events per room and the account
        // data extension.
        val request = SlidingSyncRequest(
                lists = mapOf("all" to SlidingSyncListRequest(
                        ranges = listOf(listOf(0, 19)),
                        requiredState = SlidingSyncRequiredState.EVENTS as List<List<String>>,
                        timelineLimit = 10
                )),
                extensions = SlidingSyncExtensionsRequest(accountData = EnabledExtensionRequest())
        )
        val api = api(alice)
        // With no position given, the answer marks the room as initial, as checked below.
        val first = api.simplifiedSlidingSync(null, 0, request, 30_000, 30_000, 30_000)
        assertEquals(1, first.lists!!["all"]!!.count)
        val room = first.rooms!![roomId]!!
        assertTrue(room.initial)
        assertEquals("Lunch", room.name)
        assertEquals(2, room.joinedCount)
        assertEquals(1, room.notificationCount)
        // The newest event sits at the end of the timeline, so last() is read rather than first().
        val message = room.timeline!!.last()
        assertEquals("m.room.message", message.type)
        assertEquals("@bob:localhost", message.senderId)
        assertEquals("hello", message.content!!["body"])
        assertTrue(room.requiredState!!.any { it.type == "m.room.name" })
        // The sync handlers read it in the classic shape: a joined room with its count and events.
        val translated = SlidingSyncTranslator("@alice:localhost", SessionStores(SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(
                SessionSqlDatabaseImpl.Schema.INSTANCE, File.createTempFile("session", ".db"))), RoomSummaryPreviewInvalidation())).translate(first)
        // The sliding position becomes the classic next batch token.
        assertEquals(first.pos, translated.nextBatch)
        assertEquals(1, translated.rooms!!.join[roomId]!!.unreadNotifications!!.notificationCount)
        assertEquals("hello", translated.rooms!!.join[roomId]!!.timeline!!.events!!.last().content!!["body"])

        // From the returned position only the new message comes, and the count grows.
        send(bob, roomId, "t2", "still there?")
        val next = api.simplifiedSlidingSync(first.pos, 0, request, 30_000, 30_000, 30_000)
        // A new position must come back; sending the old one again would ask for this same delta.
        assertNotEquals(first.pos, next.pos)
        val changed = next.rooms!![roomId]!!
        // A delta is not initial and brings only the new message, while the notification count is
        // the running total of 2, not the increase.
        assertFalse(changed.initial)
        assertEquals(listOf("still there?"), changed.timeline!!.map { it.content!!["body"] })
        assertEquals(2, changed.notificationCount)
    }
}

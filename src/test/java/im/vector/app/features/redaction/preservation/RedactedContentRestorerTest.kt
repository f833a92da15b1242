package im.vector.app.features.redaction.preservation

import android.os.Looper
import androidx.core.content.edit
import im.vector.app.features.settings.SignedInGraph
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.api.session.room.timeline.getLastMessageContent
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Alice keeps redacted content: bob's message, redacted by bob, comes back once she reveals it. */
@RunWith(RobolectricTestRunner::class)
class RedactedContentRestorerTest {
    private val room = TwoUsersInRoom()
    private var session: Session? = null

    @After
    fun tearDown() {
        session?.syncService()?.stopSync()
        room.server.stop()
    }

    private fun <T : Any> await(value: () -> T?): T {
        repeat(1000) {
            value()?.let { return it }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        throw AssertionError("Nothing came")
    }

    private fun StandInClient.put(path: String, json: String): String {
        val request = Request.Builder().url(baseUrl + "_matrix/client/v3/rooms/${room.roomId}/$path/${System.nanoTime()}")
                .put(json.toRequestBody("application/json".toMediaType())).build()
        return http.newCall(request).execute().use { it.body!!.string() }
    }

    @Test
    fun contentKeptBeforeARedactionIsRestoredOnceRevealed() {
        val signedIn = SignedInGraph(room.server)
        val settings = signedIn.graph.redactionPreservationSettingsProvider.get() as RedactionPreservationSettings
        settings.preferences.edit { putBoolean(settings.key(RedactionPreservationSettings.PRESERVE), true) }
        val session = signedIn.session.apply { open(); syncService().startSync(true) }.also { session = it }
        val sent = room.bob.put("send/m.room.message", "{\"msgtype\":\"m.text\",\"body\":\"the plan\"}")
        val eventId = Regex("\"event_id\"\\s*:\\s*\"([^\"]+)\"").find(sent)!!.groupValues[1]
        await { session.getRoom(room.roomId)?.getTimelineEvent(eventId) }
        room.bob.put("redact/$eventId", "{}")
        val redacted: TimelineEvent = await { session.getRoom(room.roomId)?.getTimelineEvent(eventId)?.takeIf { it.root.isRedacted() } }
        val restorer = signedIn.graph.redactedContentRestorerProvider.get() as RedactedContentRestorer
        assertNull(restorer.restoreEvent(redacted))

        assertTrue((signedIn.graph.redactedContentRevealManagerProvider.get() as RedactedContentRevealManager).reveal(eventId))
        val restored = restorer.restoreEvent(redacted)!!

        assertEquals("the plan", restored.getLastMessageContent()?.body)
        assertEquals(false, restored.root.isRedacted())
    }
}

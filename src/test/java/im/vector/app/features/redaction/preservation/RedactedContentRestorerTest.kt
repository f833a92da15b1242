/*
 * Signs in a session against TwoUsersInRoom with redaction preservation switched on and sync
 * running. Bob sends a message and then redacts it. Once the session's timeline shows the event as
 * redacted, RedactedContentRestorer returns null for it until RedactedContentRevealManager reveals
 * that event id. After that it returns the event with its original body and not redacted.
 */
package im.vector.app.features.redaction.preservation

import androidx.core.content.edit
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.api.session.room.timeline.getLastMessageContent
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.gallarel.android.sdk.internal.session.room.eventId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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

    /**
     * Appends System.nanoTime() as the transaction id so that repeated PUTs to the same path count
     * as separate requests.
     */
    private fun StandInClient.put(path: String, json: String): String = putAt("rooms/${room.roomId}/$path/${System.nanoTime()}", json)

    @Test
    fun contentKeptBeforeARedactionIsRestoredOnceRevealed() {
        val signedIn = SignedInGraph(room.server)
        val settings = signedIn.graph.redactionPreservationSettingsProvider.get() as RedactionPreservationSettings
        // The setting is turned on before the session opens and syncs, so it is already on when
        // bob's message arrives.
        settings.preferences.edit { putBoolean(settings.key(RedactionPreservationSettings.PRESERVE), true) }
        val session = signedIn.session.apply { open(); syncService().startSync(true) }.also { session = it }
        val sent = room.bob.put("send/m.room.message", "{\"msgtype\":\"m.text\",\"body\":\"the plan\"}")
        val eventId = eventId(sent)
        // Waits until the message has synced into the timeline before redacting it.
        await { session.getRoom(room.roomId)?.getTimelineEvent(eventId) }
        room.bob.put("redact/$eventId", "{}")
        val redacted: TimelineEvent = await { session.getRoom(room.roomId)?.getTimelineEvent(eventId)?.takeIf { it.root.isRedacted() } }
        val restorer = signedIn.graph.redactedContentRestorerProvider.get() as RedactedContentRestorer
        // Nothing is restored while the event is still unrevealed.
        assertNull(restorer.restoreEvent(redacted))

        assertTrue((signedIn.graph.redactedContentRevealManagerProvider.get() as RedactedContentRevealManager).reveal(eventId))
        val restored = restorer.restoreEvent(redacted)!!

        assertEquals("the plan", restored.getLastMessageContent()?.body)
        assertEquals(false, restored.root.isRedacted())
    }
}

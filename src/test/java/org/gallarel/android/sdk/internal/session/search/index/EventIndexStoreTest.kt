/*
 * Before each test, builds a fresh on-disk index holding three messages in one room, one message
 * in another room and a membership event. The tests then check searches parsed by
 * ParsedSearchQuery: plain words, from:, mentions:, before: and after: filters, room scoping, a
 * busy other room, redaction, edits, and filters that fail to parse. Each test gets its own
 * temporary folder, and tearDown closes the store.
 */
package org.gallarel.android.sdk.internal.session.search.index

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.session.search.ParsedSearchQuery
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Calendar

/** Messages indexed locally and found by words, sender and date, as the room search asks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EventIndexStoreTest {
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var store: EventIndexStore

    /**
     * Gives milliseconds for a given day and hour of one fixed month, in the default time zone.
     * clear() drops the current time's fields so only the fields set here count.
     */
    private fun day(d: Int, hour: Int = 12) = Calendar.getInstance().apply { clear(); set(2024, Calendar.MARCH, d, hour, 0) }.timeInMillis

    /**
     * Extra content is merged over the defaults, so an extra body key would replace the given
     * body.
     */
    private fun message(id: String, sender: String, ts: Long, body: String, extra: Map<String, Any> = emptyMap(), room: String = "!r:localhost") =
            Event(type = "m.room.message", eventId = id, content = mapOf("msgtype" to "m.text", "body" to body) + extra,
                    originServerTs = ts, senderId = sender, roomId = room)

    private fun find(query: String, room: String = "!r:localhost") = store.search(room, ParsedSearchQuery.parse(query), 20).map { it.event_id }

    @Before
    fun setUp() {
        store = EventIndexStore(folder.root, "@alice:localhost", FrameworkSqlDriverFactory(RuntimeEnvironment.getApplication()))
        store.index(message("\$1", "@alice:localhost", day(1), "Lunch at the noodle bar?"))
        // This reply quotes the first message, yet "noodle" is expected to find only the first
        // message. The quoted lines therefore do not count as the reply's words.
        store.index(message("\$2", "@bob:localhost", day(2), "> <@alice:localhost> Lunch at the noodle bar?\n\nyes, lunch at one"))
        // mentions:@alice is expected to match this event through its m.mentions user_ids, since
        // the body never names that user.
        store.index(message("\$3", "@bob:localhost", day(3), "dinner instead", mapOf("m.mentions" to mapOf("user_ids" to listOf("@alice:localhost")))))
        store.index(message("\$4", "@carol:localhost", day(3), "lunch elsewhere", room = "!other:localhost"))
        // A state event with the same sender as the two replies. The from: searches expect only
        // messages back, never this event.
        store.index(Event(type = "m.room.member", eventId = "\$5", stateKey = "@bob:localhost", content = mapOf("membership" to "join"),
                originServerTs = day(1), senderId = "@bob:localhost", roomId = "!r:localhost"))
    }

    @After
    fun tearDown() = store.close()

    @Test
    fun messagesAreFoundByWordsSenderAndDates() {
        assertEquals(setOf("\$1", "\$2"), find("lunch").toSet())
        assertEquals(listOf("\$2"), find("lunch from:@bob"))
        assertEquals(listOf("\$3"), find("from:@bob mentions:@alice"))
        assertEquals(listOf("\$1"), find("noodle"))
        // The message sent at noon on the filter's own day counts as a hit for after: and not for
        // before:.
        assertEquals(listOf("\$2"), find("lunch after:2024-03-02"))
        assertEquals(listOf("\$1"), find("lunch before:2024-03-02"))
        assertEquals(listOf("\$4"), find("lunch", room = "!other:localhost"))
        assertTrue(find("breakfast").isEmpty())
    }

    @Test
    fun aQuietRoomsHitsAreFoundBehindNewerOnesOfOtherRooms() {
        // A thousand newer hits in another room. The searched room's older hits must still come
        // back within the limit of 20.
        for (i in 1..1000) store.index(message("\$o$i", "@carol:localhost", day(10), "lunch again", room = "!other:localhost"))

        assertEquals(setOf("\$1", "\$2"), find("lunch").toSet())
        assertEquals(setOf("\$2", "\$3"), find("from:@bob").toSet())
    }

    @Test
    fun aRedactedMessageIsNoLongerFound() {
        val redaction = Event(type = "m.room.redaction", eventId = "\$9", redacts = "\$1", senderId = "@alice:localhost",
                roomId = "!r:localhost", originServerTs = day(4), content = emptyMap())
        store.redact("\$1", redaction)

        assertEquals(listOf("\$2"), find("lunch"))
        assertTrue(find("from:@alice").isEmpty())
        // The row stays, marked redacted by the redaction event.
        assertTrue(store.eventJson("\$1")!!.contains("redacted_because"))
    }

    @Test
    fun anEditIsFoundUnderTheEventItReplaces() {
        // The edit carries its text in m.new_content and points at the first message through
        // m.replace. Its words are therefore expected under that message's id, not its own.
        store.index(message("\$6", "@alice:localhost", day(5), "* brunch at ten", mapOf(
                "m.new_content" to mapOf("msgtype" to "m.text", "body" to "brunch at ten"),
                "m.relates_to" to mapOf("rel_type" to "m.replace", "event_id" to "\$1"))))

        assertEquals(listOf("\$1"), find("brunch"))
        // The old words are gone with the old text.
        assertTrue(find("noodle").isEmpty())
    }

    @Test
    fun aFilterThatDoesNotParseStaysAWord() {
        // The quoted filter and the date that does not parse both stay as words. has:image becomes
        // the m.image message type and leaves before unset.
        val query = ParsedSearchQuery.parse("\"from:bob\" has:image before:someday")
        assertEquals(listOf("from:bob", "before:someday"), query.tokens)
        assertEquals(setOf("m.image"), query.msgTypes)
        assertNull(query.before)
    }
}

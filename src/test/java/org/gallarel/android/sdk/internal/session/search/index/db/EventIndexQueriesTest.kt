/*
 * Exercises the generated event index queries directly, with no indexer: inserting events,
 * searching their text, deleting, and listing mention hits joined with their events. Each test
 * opens its own file-backed database in the temporary folder through the generated schema.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.session.search.index.db.matrixsdkcore.EventIndexSqlDatabaseImpl
import org.gallarel.android.sdk.internal.session.search.index.db.matrixsdkcore.`EventIndexSqlDatabaseImpl$Schema`
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EventIndexQueriesTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun insertedEventsAreFoundByTheirTextNewestFirst() {
        // A new file per test keeps the two tests' rows apart.
        val driver = FrameworkSqlDriverFactory.create(`EventIndexSqlDatabaseImpl$Schema`.INSTANCE, File(folder.root, "index.db"))
        val queries = EventIndexSqlDatabaseImpl(driver).eventIndexQueries
        // The timestamps 10, 20 and 30 fix the newest-first order checked below.
        queries.insertEvent("\$a", "!r", "@u", 10, "lunch at noon", "{}", "m.text", null)
        queries.insertEvent("\$b", "!r", "@u", 20, "no lunch today", "{}", "m.text", null)
        queries.insertEvent("\$c", "!r", "@u", 30, "dinner", "{}", "m.text", null)
        // A second insert of the same id is ignored.
        queries.insertEvent("\$a", "!r", "@u", 40, "lunch again", "{}", "m.text", null)

        // The limit of 10 comes first and the search word second; "lunch" matches $a and $b but
        // not $c.
        val hits = queries.selectByContentLike(10, "lunch").executeAsList()

        // $b (20) comes before $a (10); had the later duplicate with time 40 replaced $a, $a would
        // lead.
        assertEquals(listOf("\$b", "\$a"), hits.map { it.event_id })
        // The text is still the first insert's, which confirms that the duplicate changed nothing.
        assertEquals("lunch at noon", hits[1].content_text)
        // After a delete, the event drops out of the text search.
        queries.deleteEvent("\$b")
        assertEquals(listOf("\$a"), queries.selectByContentLike(10, "lunch").executeAsList().map { it.event_id })
    }

    @Test
    fun mentionHitsComeNewestFirstWithTheirIndexedEvent() {
        val driver = FrameworkSqlDriverFactory.create(`EventIndexSqlDatabaseImpl$Schema`.INSTANCE, File(folder.root, "index.db"))
        val queries = EventIndexSqlDatabaseImpl(driver).eventIndexQueries
        queries.insertEvent("\$a", "!r", "@bob", 10, "hi @alice", "{}", "m.text", "@alice")
        // A mention hit takes its own timestamp, the event id, the room and a kind.
        queries.insertMentionHit(10, "\$a", "!r", "USER")
        // No event $gone is indexed, yet this hit is still returned below, so listing hits does
        // not require a matching event row.
        queries.insertMentionHit(20, "\$gone", "!r", "ROOM")

        val hits = queries.selectMentionHits(10).executeAsList()

        // Ordered by the hit's own timestamp, so 20 comes before 10.
        assertEquals(listOf("\$gone", "\$a"), hits.map { it.event_id })
        // The sender is taken from the indexed event that the hit points to.
        assertEquals("@bob", hits[1].sender)
    }
}

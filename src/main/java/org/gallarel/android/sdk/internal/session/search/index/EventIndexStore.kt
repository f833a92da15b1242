package org.gallarel.android.sdk.internal.session.search.index

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.session.search.ParsedSearchQuery
import org.gallarel.android.sdk.internal.session.search.extractMentionedUserIds
import org.gallarel.android.sdk.internal.session.search.searchMsgTypes
import org.gallarel.android.sdk.internal.session.search.stripReplyFallback
import org.gallarel.android.sdk.internal.session.search.index.db.Indexed_event
import org.gallarel.android.sdk.internal.session.search.index.db.Search
import org.gallarel.android.sdk.internal.session.search.index.db.SearchQuery
import org.gallarel.android.sdk.internal.session.search.index.db.matrixsdkcore.EventIndexSqlDatabaseImpl
import org.gallarel.android.sdk.internal.session.search.index.db.matrixsdkcore.`EventIndexSqlDatabaseImpl$Schema`
import timber.log.Timber
import java.io.File

/**
 * The local message index of one account, in its own database in [filesDir]: what the user can
 * search without the server, encrypted rooms included. Words are found through an FTS5 table
 * kept in step with indexed_event by triggers; where SQLite has no FTS5 (the platform's SQLite,
 * Robolectric's), by LIKE over the room's newest rows. The session's driver factory is handed in; the
 * store opens its file through the factory's static create.
 */
class EventIndexStore(filesDir: File, userId: String, @Suppress("UNUSED_PARAMETER") sqlDriverFactory: FrameworkSqlDriverFactory) {
    private val myUserId = userId.lowercase()
    private val driver = FrameworkSqlDriverFactory.create(`EventIndexSqlDatabaseImpl$Schema`.INSTANCE, File(filesDir, DB_NAME))
    private val database = EventIndexSqlDatabaseImpl(driver)
    private val queries = database.eventIndexQueries
    private val eventAdapter = MoshiProvider.providesMoshi().adapter(Event::class.java)

    /** Whether the full-text table exists; without it words are matched with LIKE. */
    val hasFullText: Boolean = runCatching {
        val db = driver.database
        // REPLACE deletes the old row; its delete trigger must run to drop the old words.
        db.execSQL("PRAGMA recursive_triggers = ON")
        db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS indexed_event_fts USING fts5(content_text, content='indexed_event', content_rowid='rowid')")
        db.execSQL("CREATE TRIGGER IF NOT EXISTS indexed_event_ai AFTER INSERT ON indexed_event BEGIN " +
                "INSERT INTO indexed_event_fts(rowid, content_text) VALUES (new.rowid, new.content_text); END")
        db.execSQL("CREATE TRIGGER IF NOT EXISTS indexed_event_ad AFTER DELETE ON indexed_event BEGIN " +
                "INSERT INTO indexed_event_fts(indexed_event_fts, rowid, content_text) VALUES ('delete', old.rowid, old.content_text); END")
        db.execSQL("CREATE TRIGGER IF NOT EXISTS indexed_event_au AFTER UPDATE OF content_text ON indexed_event BEGIN " +
                "INSERT INTO indexed_event_fts(indexed_event_fts, rowid, content_text) VALUES ('delete', old.rowid, old.content_text); " +
                "INSERT INTO indexed_event_fts(rowid, content_text) VALUES (new.rowid, new.content_text); END")
        true
    }.onFailure { Timber.w(it, "No full text search, the index falls back to LIKE") }.getOrDefault(false)

    /** Indexes [event] in its clear [type] and [content]; an edit rewrites the row of the event it replaces. */
    fun index(event: Event, type: String? = event.type, content: Map<String, Any>? = event.content, replace: Boolean = false) {
        val row = toIndexable(event, type, content) ?: return
        addEvents(listOf(row), replace = replace || row.eventId != event.eventId)
    }

    /** Adds rows; an already indexed event is kept unless [replace]. */
    fun addEvents(events: List<IndexableEvent>, replace: Boolean = false) = queries.transaction {
        for (e in events) {
            if (replace) {
                queries.upsertEvent(e.eventId, e.roomId, e.sender, e.originServerTs, e.contentText, e.eventJson, e.msgtype, e.mentions)
            } else {
                queries.insertEvent(e.eventId, e.roomId, e.sender, e.originServerTs, e.contentText, e.eventJson, e.msgtype, e.mentions)
            }
            if (e.mentions?.split(' ')?.contains(myUserId) == true) {
                queries.insertMentionHit(e.originServerTs, e.eventId, e.roomId, "USER")
            }
        }
    }

    fun eventJson(eventId: String): String? = queries.eventJson(eventId).executeAsOneOrNull()

    fun updateEventJson(eventJson: String, eventId: String) = queries.updateEventJson(eventJson, eventId)

    fun deleteLocalEchoes() = queries.deleteLocalEchoes()

    /**
     * Forgets the words of a redacted event: its row keeps only the event, marked redacted by
     * [redactionEvent], so no search finds it again.
     */
    fun redact(eventId: String, redactionEvent: Event?) {
        val json = eventJson(eventId) ?: return
        val event = runCatching { eventAdapter.fromJson(json) }.getOrNull() ?: return
        queries.transaction {
            queries.stripEvent(eventAdapter.toJson(event.copy(content = emptyMap()).markRedacted(redactionEvent)), eventId)
            queries.deleteMentionHit(eventId)
        }
    }

    /** Hits of [query] in [roomId], best first, at most [limit]. */
    fun search(roomId: String, query: ParsedSearchQuery, limit: Int): List<Search> {
        val candidates = if (hasFullText && query.tokens.isNotEmpty()) {
            val expression = query.tokens.joinToString(" ") { "\"" + it.replace("\"", "\"\"") + "\"*" }
            queries.search(roomId, expression, CANDIDATES, 0).executeAsList()
        } else {
            // The room's newest rows, the backslash of a word kept literal (it escapes in this LIKE).
            SearchQuery(queries, roomId, "%" + query.tokens.firstOrNull().orEmpty().replace("\\", "\\\\") + "%", CANDIDATES, 0) { c ->
                Indexed_event(c.getString(0), c.getString(1), c.getString(2), c.getLong(3)!!, c.getString(4), c.getString(5), c.getString(6), c.getString(7))
            }.executeAsList()
                    .filter { it.content_text.isNotEmpty() }
                    .map { Search(it.room_id, it.event_id, it.sender, it.origin_server_ts, it.content_text, null, null, it.event_json, 0.0) }
        }
        return candidates.filter { hit ->
            val event = hit.event_json?.let { runCatching { eventAdapter.fromJson(it) }.getOrNull() } ?: return@filter false
            if (event.unsignedData?.redactedEvent != null) return@filter false
            val body = stripReplyFallback((event.content?.get("body") as? String).orEmpty()).lowercase()
            query.matches(body, hit.sender, searchMsgTypes(event.type, event.content),
                    event.content.extractMentionedUserIds().map { it.lowercase() }, hit.origin_server_ts)
        }.take(limit)
    }

    fun meta(key: String): String? = queries.selectMeta(key).executeAsOneOrNull()

    fun setMeta(key: String, value: String) = queries.upsertMeta(key, value)

    /** Where the crawl of [roomId]'s history stopped. */
    fun crawledToken(roomId: String): String? = queries.selectCrawledToken(roomId).executeAsOneOrNull()

    fun setCrawledToken(roomId: String, token: String) = queries.upsertCrawledToken(roomId, token)

    fun close() = driver.close()

    companion object {
        const val DB_NAME = "event_index.db"
        private const val CANDIDATES = 1000L
    }
}

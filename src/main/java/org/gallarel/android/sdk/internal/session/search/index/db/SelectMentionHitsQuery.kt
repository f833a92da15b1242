/*
 * Returns the newest mention hits, up to value rows, joining each mention_hit row to its
 * indexed_event row to add sender and event_json. Ordering uses the origin_server_ts stored on
 * mention_hit itself, not the event's copy.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

class SelectMentionHitsQuery<out T : Any>(
    private val queries: EventIndexQueries,
    public val value: Long,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
    /**
     * Both joined tables are registered, so a change to either mention_hit or indexed_event
     * notifies listeners.
     */
    override fun addListener(listener: Query.Listener) {
        queries.driver.addListener(
            "mention_hit",
            "indexed_event",
            listener = listener,
        )
    }

    override fun removeListener(listener: Listener) {
        queries.driver.removeListener(
            "mention_hit",
            "indexed_event",
            listener = listener,
        )
    }

    /**
     * This is an inner join, so a hit whose event_id has no matching indexed_event row is left out
     * of the results.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = queries.driver.executeQuery(
        identifier = -1264125394,
        sql =
                "SELECT h.event_id, h.room_id, e.sender, e.event_json\n" +
                        "FROM mention_hit h JOIN indexed_event e ON e.event_id = h.event_id\n" +
                        "ORDER BY h.origin_server_ts DESC LIMIT ?",
        mapper = mapper,
        parameters = 1,
    ) {
        bindLong(0, value)
    }

    override fun toString(): String = "EventIndex.sq:selectMentionHits"
}

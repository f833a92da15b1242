/*
 * Pages through one room's indexed events whose content_text matches a LIKE pattern, newest first,
 * returning all eight stored columns per row. The caller supplies room_id, the pattern, a page
 * size and an offset. Listeners on indexed_event let the driver mark the results stale when events
 * change.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

class SearchQuery<out T : Any>(
    private val queries: EventIndexQueries,
    public val room_id: String,
    public val value: String,
    public val value_: Long,
    public val value__: Long,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
        queries.driver.addListener("indexed_event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
        queries.driver.removeListener("indexed_event", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = queries.driver.executeQuery(
        identifier = 1970635026,
        sql =
                "SELECT indexed_event.event_id, indexed_event.room_id, indexed_event.sender, indexed_event.origin_server_ts, indexed_event.content_text, indexed_event.event_json, indexed_event.msgtype, indexed_event.mentions FROM indexed_event\n" +
                        "WHERE room_id = ? AND content_text LIKE ? ESCAPE '\\'\n" +
                        "ORDER BY origin_server_ts DESC\n" +
                        "LIMIT ? OFFSET ?",
        mapper = mapper,
        parameters = 4,
    ) {
        bindString(0, room_id)
        bindString(1, value)
        // value_ is the LIMIT and value__ the OFFSET, so a size of 20 with offset 40 returns the
        // 41st to 60th newest matches. value must carry its own % wildcards.
        bindLong(2, value_)
        bindLong(3, value__)
    }

    override fun toString(): String = "EventIndex.sq:search"
}

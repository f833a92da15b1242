/*
 * Searches content_text across all rooms with a LIKE pattern and returns up to value_ rows, newest
 * origin_server_ts first, with the full indexed_event columns. It listens on the same
 * indexed_event table as the room-scoped search, so a change to that table notifies both queries.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

class SelectByContentLikeQuery<out T : Any>(
    private val queries: EventIndexQueries,
    public val value: String,
    public val value_: Long,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
        queries.driver.addListener("indexed_event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
        queries.driver.removeListener("indexed_event", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = queries.driver.executeQuery(
        identifier = 174279803,
        sql =
                "SELECT indexed_event.event_id, indexed_event.room_id, indexed_event.sender, indexed_event.origin_server_ts, indexed_event.content_text, indexed_event.event_json, indexed_event.msgtype, indexed_event.mentions FROM indexed_event WHERE content_text LIKE ? ESCAPE '\\'\n" +
                        "ORDER BY origin_server_ts DESC LIMIT ?",
        mapper = mapper,
        parameters = 2,
    ) {
        // Because of the ESCAPE '\' clause, a literal % or _ in the search text must be written as
        // \% or \_ in value; for example "%50\%%" finds text containing "50%".
        bindString(0, value)
        bindLong(1, value_)
    }

    override fun toString(): String = "EventIndex.sq:selectByContentLike"
}

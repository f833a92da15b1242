package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlPreparedStatement

class TimelineEventQueries {

    class SelectByChunkNewestQuery(
            private val queries: RoomQueries,
            val chunk_id: Long?,
            val value: Long,
            mapper: (SqlCursor) -> Any) : Query<Any>(mapper) {
        @Override
        override fun addListener(listener: Listener) {
            // Registers on the timeline_event table, so listeners are notified when that table
            // changes and can re-run the query.
            queries.driver.addListener("timeline_event", listener = listener)
        }

        @Override
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            // A NULL chunk_id can only be matched with IS
            val chunkId1 = if (chunk_id == null) "IS" else "="
            // Gives the newest `value` rows of one chunk. The interpolated text is only ever "IS"
            // or "=", so the chunk id itself always goes through binding.
            return queries.driver.executeQuery(null, """SELECT timeline_event.id, timeline_event.local_id, timeline_event.event_id, timeline_event.room_id, timeline_event.chunk_id, timeline_event.ts, timeline_event.root_event_db_id, timeline_event.sender_name, timeline_event.is_unique_display_name, timeline_event.sender_avatar, timeline_event.sender_membership_event_id, timeline_event.owned_by_thread_chunk FROM timeline_event WHERE chunk_id ${chunkId1} ? ORDER BY ts DESC, event_id DESC LIMIT ?""", mapper, 2) {
                this.bindLong(0, chunk_id)
                this.bindLong(1, value)
            }
        }

        @Override
        override fun removeListener(listener: Listener) {
            queries.driver.removeListener("timeline_event", listener = listener)
        }

        @Override
        override fun toString(): String = "TimelineEvent.sq:selectByChunkNewest"
    }

    class SelectByChunkOlderThanQuery(
            private val queries: RoomQueries,
            val chunk_id: Long?,
            val ts: Long,
            val ts_: Long,
            val event_id: String,
            val value: Long,
            mapper: (SqlCursor) -> Any) : Query<Any>(mapper) {
        @Override
        override fun addListener(listener: Listener) {
            queries.driver.addListener("timeline_event", listener = listener)
        }

        @Override
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            // A NULL chunk_id can only be matched with IS
            val chunkId1 = if (chunk_id == null) "IS" else "="
            // Keyset paging on (ts, event_id). The tie-break on event_id keeps rows that share the
            // cursor's ts from being skipped or returned twice, and it must match the ORDER BY.
            // For example, with cursor ts=100 and event_id "b", a row at ts 100 with "a" comes
            // back first, then rows with ts 99 and below. The cursor row itself is never returned.
            return queries.driver.executeQuery(null, """
    |SELECT timeline_event.id, timeline_event.local_id, timeline_event.event_id, timeline_event.room_id, timeline_event.chunk_id, timeline_event.ts, timeline_event.root_event_db_id, timeline_event.sender_name, timeline_event.is_unique_display_name, timeline_event.sender_avatar, timeline_event.sender_membership_event_id, timeline_event.owned_by_thread_chunk FROM timeline_event WHERE chunk_id $chunkId1 ? AND (ts < ? OR (ts = ? AND event_id < ?))
    |ORDER BY ts DESC, event_id DESC LIMIT ?
    """.trimMargin(), mapper, 5) {
                // A null chunk_id binds SQL NULL, which the IS operator chosen above then matches.
                this.bindLong(0, chunk_id)
                // ts and ts_ are separate placeholders for the same cursor timestamp, so both must
                // get the same value or the page boundary shifts.
                this.bindLong(1, ts)
                this.bindLong(2, ts_)
                this.bindString(3, event_id)
                // The last parameter is the page size for LIMIT. The 5 passed above must equal the
                // number of ? placeholders.
                this.bindLong(4, value)
            }
        }

        @Override
        override fun removeListener(listener: Listener) {
            queries.driver.removeListener("timeline_event", listener = listener)
        }

        @Override
        override fun toString(): String = "TimelineEvent.sq:selectByChunkOlderThan"
    }

    class SelectByChunkQuery<out T : Any>(
            private val queries: RoomQueries,
            val chunk_id: Long?,
            mapper: (SqlCursor) -> T) : Query<T>(mapper) {
        @Override
        override fun addListener(listener: Listener) {
            queries.driver.addListener("timeline_event", listener = listener)
        }

        @Override
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            // A NULL chunk_id can only be matched with IS
            val chunkId1 = if (chunk_id == null) "IS" else "="
            // Gives the whole chunk with no limit. Ordering by event_id after ts keeps rows with
            // equal timestamps in a fixed order between runs.
            return queries.driver.executeQuery(null, """SELECT timeline_event.id, timeline_event.local_id, timeline_event.event_id, timeline_event.room_id, timeline_event.chunk_id, timeline_event.ts, timeline_event.root_event_db_id, timeline_event.sender_name, timeline_event.is_unique_display_name, timeline_event.sender_avatar, timeline_event.sender_membership_event_id, timeline_event.owned_by_thread_chunk FROM timeline_event WHERE chunk_id ${chunkId1} ? ORDER BY ts DESC, event_id DESC""", mapper, 1) {
                this.bindLong(0, chunk_id)
            }
        }

        @Override
        override fun removeListener(listener: Listener) {
            queries.driver.removeListener("timeline_event", listener = listener)
        }

        @Override
        override fun toString(): String = "TimelineEvent.sq:selectByChunk"
    }

    class SelectByIdQuery<out T : Any>(
            private val queries: RoomQueries,
            val id: Long,
            mapper: (SqlCursor) -> T) : Query<T>(mapper) {
        @Override
        override fun addListener(listener: Listener) {
            queries.driver.addListener("timeline_event", listener = listener)
        }

        @Override
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = queries.driver.executeQuery(null, """SELECT timeline_event.id, timeline_event.local_id, timeline_event.event_id, timeline_event.room_id, timeline_event.chunk_id, timeline_event.ts, timeline_event.root_event_db_id, timeline_event.sender_name, timeline_event.is_unique_display_name, timeline_event.sender_avatar, timeline_event.sender_membership_event_id, timeline_event.owned_by_thread_chunk FROM timeline_event WHERE id = ? LIMIT 1""", mapper, 1) {
            this.bindLong(0, id)
        }

        @Override
        override fun removeListener(listener: Listener) {
            queries.driver.removeListener("timeline_event", listener = listener)
        }

        @Override
        override fun toString(): String = "TimelineEvent.sq:selectById"
    }

    class SelectByRoomAndEventIdQuery<out T : Any>(
            private val queries: RoomQueries,
            val room_id: String,
            val event_id: String,
            mapper: (SqlCursor) -> T) : Query<T>(mapper) {
        @Override
        override fun addListener(listener: Listener) {
            queries.driver.addListener("timeline_event", listener = listener)
        }

        @Override
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = queries.driver.executeQuery(null, """SELECT timeline_event.id, timeline_event.local_id, timeline_event.event_id, timeline_event.room_id, timeline_event.chunk_id, timeline_event.ts, timeline_event.root_event_db_id, timeline_event.sender_name, timeline_event.is_unique_display_name, timeline_event.sender_avatar, timeline_event.sender_membership_event_id, timeline_event.owned_by_thread_chunk FROM timeline_event WHERE room_id = ? AND event_id = ? LIMIT 1""", mapper, 2) {
            this.bindString(0, room_id)
            this.bindString(1, event_id)
        }

        @Override
        override fun removeListener(listener: Listener) {
            queries.driver.removeListener("timeline_event", listener = listener)
        }

        @Override
        override fun toString(): String = "TimelineEvent.sq:selectByRoomAndEventId"
    }

    class SelectByRoomQuery<out T : Any>(
            private val queries: RoomQueries,
            val room_id: String,
            mapper: (SqlCursor) -> T) : Query<T>(mapper) {
        @Override
        override fun addListener(listener: Listener) {
            queries.driver.addListener("timeline_event", listener = listener)
        }

        @Override
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = queries.driver.executeQuery(null, """SELECT timeline_event.id, timeline_event.local_id, timeline_event.event_id, timeline_event.room_id, timeline_event.chunk_id, timeline_event.ts, timeline_event.root_event_db_id, timeline_event.sender_name, timeline_event.is_unique_display_name, timeline_event.sender_avatar, timeline_event.sender_membership_event_id, timeline_event.owned_by_thread_chunk FROM timeline_event WHERE room_id = ?""", mapper, 1) {
            this.bindString(0, room_id)
        }

        @Override
        override fun removeListener(listener: Listener) {
            queries.driver.removeListener("timeline_event", listener = listener)
        }

        @Override
        override fun toString(): String = "TimelineEvent.sq:selectByRoom"
    }

    // Binds the room id, then one argument per event type, then the timestamp
    private inner class SelectByRoomTypesAfterTsQueryBinder(
            private val query: SelectByRoomTypesAfterTsQuery) : Function1<SqlPreparedStatement, Unit> {
        @Override
        override fun invoke(binder: SqlPreparedStatement) {
            // Parameter indexes are 0-based here. With 3 types, the room id goes to 0, the types
            // to 1..3 and the timestamp to 4. An empty type list puts the timestamp at 1, so the
            // statement must have been prepared with type.size + 2 placeholders.
            binder.bindString(0, query.room_id)
            query.type.forEachIndexed { index, eventType -> binder.bindString(index + 1, eventType) }
            binder.bindLong(query.type.size + 1, query.origin_server_ts)
        }

    }
}

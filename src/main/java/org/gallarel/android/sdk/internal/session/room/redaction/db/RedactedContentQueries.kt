/*
 * Reads and writes rows of the redacted_content table through SQLDelight on a
 * FrameworkSqliteDriver. Row readers come in pairs: a generic overload maps the nine columns, in
 * fixed cursor order, through a caller's lambda, and a second overload feeds that lambda into the
 * Redacted_content constructor. Select queries are inner Query subclasses that register listeners
 * on the redacted_content table. Because upsert and both deletes call notifyQueries for that table
 * afterwards, live queries re-run after any write. In upsert the evict_after column is always
 * written as NULL.
 */
package org.gallarel.android.sdk.internal.session.room.redaction.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

/**
 * TransacterImpl supplies the transaction support and the notifyQueries calls used after each
 * write.
 */
class RedactedContentQueries(
    driver: FrameworkSqliteDriver,
) : TransacterImpl(driver) {
    /**
     * Columns are read by index 0 to 8 in the SELECT order of SelectByEventIdQuery. A NULL in
     * event_id, room_id, content, source or fetched_at throws NullPointerException through the !!
     * assertions when the row is mapped.
     */
    public fun <T : Any> selectByEventId(event_id: String, mapper: (
            event_id: String,
            room_id: String,
            content: String,
            clear_type: String?,
            sender: String?,
            origin_server_ts: Long?,
            source: Long,
            fetched_at: Long,
            evict_after: Long?,
        ) -> T): Query<T> = SelectByEventIdQuery(event_id) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3),
            cursor.getString(4),
            cursor.getLong(5),
            cursor.getLong(6)!!,
            cursor.getLong(7)!!,
            cursor.getLong(8)
        )
    }

    /**
     * The lambda parameter is named event_id_ so it does not shadow the function's own event_id
     * argument.
     */
    public fun selectByEventId(event_id: String): Query<Redacted_content> = selectByEventId(event_id) {
            event_id_, room_id, content, clear_type, sender, origin_server_ts, source, fetched_at, evict_after ->
        Redacted_content(
            event_id_,
            room_id,
            content,
            clear_type,
            sender,
            origin_server_ts,
            source,
            fetched_at,
            evict_after
        )
    }

    /**
     * Rows come back newest first by origin_server_ts. SQLite orders NULL below every value, so
     * rows with no timestamp land at the end under DESC.
     */
    public fun <T : Any> selectByRoom(room_id: String, mapper: (
            event_id: String,
            room_id: String,
            content: String,
            clear_type: String?,
            sender: String?,
            origin_server_ts: Long?,
            source: Long,
            fetched_at: Long,
            evict_after: Long?,
        ) -> T): Query<T> = SelectByRoomQuery(room_id) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3),
            cursor.getString(4),
            cursor.getLong(5),
            cursor.getLong(6)!!,
            cursor.getLong(7)!!,
            cursor.getLong(8)
        )
    }

    public fun selectByRoom(room_id: String): Query<Redacted_content> = selectByRoom(room_id) {
            event_id, room_id_, content, clear_type, sender, origin_server_ts, source, fetched_at, evict_after ->
        Redacted_content(
            event_id,
            room_id_,
            content,
            clear_type,
            sender,
            origin_server_ts,
            source,
            fetched_at,
            evict_after
        )
    }

    /**
     * value_ is matched as a substring through LIKE '%' || ? || '%', so any % or _ inside it acts
     * as a wildcard. An empty value_ yields the pattern '%%', which matches every row of the room.
     */
    public fun <T : Any> selectByRoomContaining(
        room_id: String,
        value_: String,
        mapper: (
            event_id: String,
            room_id: String,
            content: String,
            clear_type: String?,
            sender: String?,
            origin_server_ts: Long?,
            source: Long,
            fetched_at: Long,
            evict_after: Long?,
        ) -> T,
    ): Query<T> = SelectByRoomContainingQuery(room_id, value_) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3),
            cursor.getString(4),
            cursor.getLong(5),
            cursor.getLong(6)!!,
            cursor.getLong(7)!!,
            cursor.getLong(8)
        )
    }

    public fun selectByRoomContaining(room_id: String, value_: String): Query<Redacted_content> = selectByRoomContaining(room_id, value_) {
            event_id, room_id_, content, clear_type, sender, origin_server_ts, source, fetched_at, evict_after ->
        Redacted_content(
            event_id,
            room_id_,
            content,
            clear_type,
            sender,
            origin_server_ts,
            source,
            fetched_at,
            evict_after
        )
    }

    /**
     * The SQL text depends on how many room ids are passed, so SelectEventIdsNotInRoomsQuery runs
     * it with a null identifier instead of a fixed one.
     */
    public fun selectEventIdsNotInRooms(room_id: Collection<String>): Query<String> =
            SelectEventIdsNotInRoomsQuery(room_id) { cursor ->
        cursor.getString(0)!!
    }

    /**
     * Query's first argument is the statement identifier handed to the driver; the table array
     * names what listeners watch.
     */
    public fun selectAllEventIds(): Query<String> = Query(1_248_140_785, arrayOf("redacted_content"), driver,
            "RedactedContent.sq", "selectAllEventIds", "SELECT event_id FROM redacted_content") { cursor ->
        cursor.getString(0)!!
    }

    /**
     * Yields one string per room that has any row, e.g. three rows spread over two rooms give two
     * room ids.
     */
    public fun distinctRooms(): Query<String> = Query(751_433_322, arrayOf("redacted_content"), driver, "RedactedContent.sq",
            "distinctRooms", "SELECT DISTINCT room_id FROM redacted_content") { cursor ->
        cursor.getString(0)!!
    }

    /**
     * INSERT OR REPLACE deletes a row that collides on a unique key and inserts the new one. A
     * previously set evict_after therefore resets to NULL on every upsert.
     */
    public fun upsert(
        event_id: String,
        room_id: String,
        content: String,
        clear_type: String?,
        sender: String?,
        origin_server_ts: Long?,
        source: Long,
        fetched_at: Long,
    ) {
        driver.execute(-1_589_506_079,
            """
            |INSERT OR REPLACE INTO redacted_content(
            |    event_id, room_id, content, clear_type, sender, origin_server_ts, source, fetched_at, evict_after
            |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, NULL)
            """.trimMargin(), 8) {
              // Bind indexes are zero-based and follow the column list above. A null clear_type,
              // sender or origin_server_ts binds SQL NULL.
              bindString(0, event_id)
              bindString(1, room_id)
              bindString(2, content)
              bindString(3, clear_type)
              bindString(4, sender)
              bindLong(5, origin_server_ts)
              bindLong(6, source)
              bindLong(7, fetched_at)
        }
        // The same identifier as the statement is passed, and emitting the table name wakes every
        // listener registered on redacted_content.
        notifyQueries(-1_589_506_079) { emit ->
    emit("redacted_content")
        }
    }

    /**
     * Removes every row whose room is not in room_id. The SQL is rebuilt for each size, so it is
     * executed with a null identifier, while notification still uses a fixed one.
     */
    public fun deleteRoomsNotIn(room_id: Collection<String>) {
        // createArguments builds one placeholder per element, e.g. two rooms give "(?, ?)".
        val room_idIndexes = createArguments(count = room_id.size)
        driver.execute(null, "DELETE FROM redacted_content WHERE room_id NOT IN $room_idIndexes",
                room_id.size) {
          // Indexes 0 to n-1 follow the collection's iteration order, matching the placeholders
          // one to one.
          room_id.forEachIndexed { index: Int, room_id_ ->
              bindString(index, room_id_)
          }
        }
        notifyQueries(-291_232_899) { emit ->
    emit("redacted_content")
        }
    }

    /**
     * Deletes all rows; with no placeholders the parameter count is 0.
     */
    public fun deleteAllRooms() {
        driver.execute(-1_013_825_196, """DELETE FROM redacted_content""", 0)
        notifyQueries(-1_013_825_196) { emit ->
    emit("redacted_content")
        }
    }

    /**
     * Keeps event_id so that every re-execution after a table change binds the same key.
     */
    private inner class SelectByEventIdQuery<out T : Any>(
        public val event_id: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        /**
         * Listeners are attached per table name, so a write to any redacted_content row triggers a
         * re-run, not only writes to this event.
         */
        override fun addListener(listener: Query.Listener) {
    driver.addListener(*arrayOf("redacted_content"), listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
    driver.removeListener(*arrayOf("redacted_content"), listener = listener)
        }

        /**
         * The mapper passed here wraps the cursor-mapping lambda given to the constructor; one
         * placeholder is declared and bound.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(424_757_826,
                """
        |SELECT redacted_content.event_id, redacted_content.room_id, redacted_content.content, redacted_content.clear_type, redacted_content.sender, redacted_content.origin_server_ts, redacted_content.source, redacted_content.fetched_at, redacted_content.evict_after FROM redacted_content WHERE event_id = ?
        """.trimMargin(), mapper, 1) {
      bindString(0, event_id)
    }

        /**
         * This label identifies the query in logs and debug output.
         */
        override fun toString(): String = "RedactedContent.sq:selectByEventId"
    }

    /**
     * Keeps room_id for rebinding on each re-run triggered by a table change.
     */
    private inner class SelectByRoomQuery<out T : Any>(
        public val room_id: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Query.Listener) {
    driver.addListener(*arrayOf("redacted_content"), listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
    driver.removeListener(*arrayOf("redacted_content"), listener = listener)
        }

        /**
         * The ORDER BY is applied here, so callers of selectByRoom get rows already sorted.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-91_040_426,
                """
        |SELECT redacted_content.event_id, redacted_content.room_id, redacted_content.content, redacted_content.clear_type, redacted_content.sender, redacted_content.origin_server_ts, redacted_content.source, redacted_content.fetched_at, redacted_content.evict_after FROM redacted_content WHERE room_id = ? ORDER BY origin_server_ts DESC
        """.trimMargin(), mapper, 1) {
      bindString(0, room_id)
    }

        override fun toString(): String = "RedactedContent.sq:selectByRoom"
    }

    /**
     * Keeps both arguments; room_id binds to index 0 and value to index 1, matching the
     * placeholder order in the WHERE clause.
     */
    private inner class SelectByRoomContainingQuery<out T : Any>(
        public val room_id: String,
        public val value: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Query.Listener) {
    driver.addListener(*arrayOf("redacted_content"), listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
    driver.removeListener(*arrayOf("redacted_content"), listener = listener)
        }

        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(1_413_623_294,
                """
        |SELECT redacted_content.event_id, redacted_content.room_id, redacted_content.content, redacted_content.clear_type, redacted_content.sender, redacted_content.origin_server_ts, redacted_content.source, redacted_content.fetched_at, redacted_content.evict_after FROM redacted_content WHERE room_id = ? AND content LIKE '%' || ? || '%'
        """.trimMargin(), mapper, 2) {
      bindString(0, room_id)
      bindString(1, value)
    }

        override fun toString(): String = "RedactedContent.sq:selectByRoomContaining"
    }

    /**
     * Holds the collection itself, not a snapshot, so its size and elements are read again on
     * every execute.
     */
    private inner class SelectEventIdsNotInRoomsQuery<out T : Any>(
        public val room_id: Collection<String>,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Query.Listener) {
    driver.addListener(*arrayOf("redacted_content"), listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
    driver.removeListener(*arrayOf("redacted_content"), listener = listener)
        }

        /**
         * Placeholders are generated at execute time, so the placeholder count always matches
         * room_id's current size, even if the collection changed between runs.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            val room_idIndexes = createArguments(count = room_id.size)
            return driver.executeQuery(null,
                    """SELECT event_id FROM redacted_content WHERE room_id NOT IN $room_idIndexes""", mapper,
                    room_id.size) {
        // Binding in iteration order keeps each room id aligned with its generated placeholder.
        room_id.forEachIndexed { index: Int, room_id_ ->
          bindString(index, room_id_)
        }
      }
        }

        override fun toString(): String = "RedactedContent.sq:selectEventIdsNotInRooms"
    }
}

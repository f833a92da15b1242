/*
 * Reads, writes and deletes rows of the live_location_share_aggregated_summary table through a
 * SqlDriver, using SQLDelight's Query and TransacterImpl types. Each of the three reads comes in
 * two forms: a generic one that takes a mapper over the eight columns and wraps a Query subclass,
 * and a shorthand that maps each row to a Live_location_share_aggregated_summary. Each Query
 * subclass holds its SQL and bound argument, runs only when the caller executes it, and registers
 * listeners on the table name. The two writes run SQL directly and then notify that table name, so
 * any live read of this table is told to run again.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

class LiveLocationShareAggregatedSummaryQueries(
    driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Only passed to the Query subclasses, which take their driver from it when they run or register
   * listeners.
   */
  private val queries = RoomQueries(driver, 11)
    /**
     * Rows come back in the SELECT's column order, so cursor index 0..7 maps to the mapper's
     * parameters in order. The first four columns are read with !!, so a NULL in any of them
     * throws NullPointerException while mapping rather than reaching the mapper.
     */
    fun <T : Any> selectByEventId(
        event_id: String,
        mapper: (
            event_id: String,
            related_event_ids: String,
            room_id: String,
            user_id: String,
            is_active: Long?,
            start_of_live_timestamp_millis: Long?,
            end_of_live_timestamp_millis: Long?,
            last_location_content: String?
        ) -> T,
    ): Query<T> = SelectByEventIdQuery(queries, event_id) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3)!!,
            cursor.getLong(4),
            cursor.getLong(5),
            cursor.getLong(6),
            cursor.getString(7)
        )
    }

    /**
     * The lambda parameter is named event_id_ because event_id already names this method's
     * argument.
     */
    fun selectByEventId(event_id: String): Query<Live_location_share_aggregated_summary> = selectByEventId(event_id) {
            event_id_, related_event_ids, room_id, user_id, is_active, start_of_live_timestamp_millis, end_of_live_timestamp_millis, last_location_content ->
        Live_location_share_aggregated_summary(
            event_id_,
            related_event_ids,
            room_id,
            user_id,
            is_active,
            start_of_live_timestamp_millis,
            end_of_live_timestamp_millis,
            last_location_content
        )
    }

    /**
     * Same column-to-parameter mapping and non-null rule as selectByEventId, but it matches every
     * row whose room_id equals the argument, so the Query can yield zero, one or many rows.
     */
    fun <T : Any> selectByRoom(
        room_id: String,
        mapper: (
            event_id: String,
            related_event_ids: String,
            room_id: String,
            user_id: String,
            is_active: Long?,
            start_of_live_timestamp_millis: Long?,
            end_of_live_timestamp_millis: Long?,
            last_location_content: String?
        ) -> T,
    ): Query<T> = SelectByRoomQuery(queries, room_id) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3)!!,
            cursor.getLong(4),
            cursor.getLong(5),
            cursor.getLong(6),
            cursor.getString(7)
        )
    }

    /**
     * The lambda parameter is named room_id_ because room_id already names this method's argument.
     */
    fun selectByRoom(room_id: String): Query<Live_location_share_aggregated_summary> = selectByRoom(room_id) { event_id, related_event_ids, room_id_, user_id, is_active, start_of_live_timestamp_millis, end_of_live_timestamp_millis, last_location_content ->
        Live_location_share_aggregated_summary(
            event_id,
            related_event_ids,
            room_id_,
            user_id,
            is_active,
            start_of_live_timestamp_millis,
            end_of_live_timestamp_millis,
            last_location_content
        )
    }

    /**
     * Same as selectByRoom, except that only rows whose is_active is exactly 1 are returned. Rows
     * where is_active is 0 or NULL are left out.
     */
    fun <T : Any> selectRunningByRoom(
        room_id: String,
        mapper: (
            event_id: String,
            related_event_ids: String,
            room_id: String,
            user_id: String,
            is_active: Long?,
            start_of_live_timestamp_millis: Long?,
            end_of_live_timestamp_millis: Long?,
            last_location_content: String?
        ) -> T,
    ): Query<T> = SelectRunningByRoomQuery(queries, room_id) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3)!!,
            cursor.getLong(4),
            cursor.getLong(5),
            cursor.getLong(6),
            cursor.getString(7)
        )
    }

    fun selectRunningByRoom(room_id: String): Query<Live_location_share_aggregated_summary> = selectRunningByRoom(room_id) { event_id, related_event_ids, room_id_, user_id, is_active, start_of_live_timestamp_millis, end_of_live_timestamp_millis, last_location_content ->
        Live_location_share_aggregated_summary(
            event_id,
            related_event_ids,
            room_id_,
            user_id,
            is_active,
            start_of_live_timestamp_millis,
            end_of_live_timestamp_millis,
            last_location_content
        )
    }

    /**
     * Deleting an event_id that has no row changes nothing, but listeners are still notified.
     */
    fun deleteByEventId(event_id: String) {
        driver.execute(
            identifier = -1_116_934_790,
            sql =
            """
            |DELETE FROM live_location_share_aggregated_summary
            |WHERE event_id = ?
            """.trimMargin(),
            parameters = 1
        ) {
            bindString(0, event_id)
        }
        // Uses the same identifier as the execute call. The emitted table name must match the one
        // the Query classes register listeners under, or live reads would not run again after a
        // delete.
        notifyQueries(-1_116_934_790) { emit ->
            emit("live_location_share_aggregated_summary")
        }
    }

    /**
     * Nullable arguments are bound as SQL NULL. For example, is_active = null stores NULL, and
     * selectRunningByRoom will then skip that row.
     */
    fun upsert(
        event_id: String,
        related_event_ids: String,
        room_id: String,
        user_id: String,
        is_active: Long?,
        start_of_live_timestamp_millis: Long?,
        end_of_live_timestamp_millis: Long?,
        last_location_content: String?,
    ) {
        // INSERT OR REPLACE deletes any existing row that conflicts with a unique or primary-key
        // constraint before it inserts the new one. Calling this twice with the same key therefore
        // leaves one row, holding the second call's values.
        driver.execute(
            identifier = 576_814_277,
            sql =
            """
            |INSERT OR REPLACE
            |INTO live_location_share_aggregated_summary(event_id, related_event_ids, room_id, user_id, is_active, start_of_live_timestamp_millis, end_of_live_timestamp_millis, last_location_content)
            |VALUES (?, ?, ?, ?, ?, ?, ?, ?)
            """.trimMargin(),
            parameters = 8
        ) {
            // Bind indexes are 0-based and must follow the column list in the INSERT. Reordering
            // either one alone would store values in the wrong columns.
            bindString(0, event_id)
            bindString(1, related_event_ids)
            bindString(2, room_id)
            bindString(3, user_id)
            bindLong(4, is_active)
            bindLong(5, start_of_live_timestamp_millis)
            bindLong(6, end_of_live_timestamp_millis)
            bindString(7, last_location_content)
        }
        // Notifies under the table name after the write, so open selectByEventId, selectByRoom and
        // selectRunningByRoom queries run again.
        notifyQueries(576_814_277) { emit ->
            emit("live_location_share_aggregated_summary")
        }
    }

    /**
     * Holds event_id so the query can be run again with the same argument each time listeners are
     * notified.
     */
    class SelectByEventIdQuery<out T : Any>(
      private val queries: RoomQueries,
        val event_id: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      /**
       * A getter, so the driver is looked up from queries on each access rather than stored.
       */
      private val driver get() = queries.driver
        /**
         * Listeners are keyed by table name, so any notify for this table, from upsert or
         * deleteByEventId, reaches this query, whichever row changed.
         */
        override fun addListener(listener: Query.Listener) {
            driver.addListener("live_location_share_aggregated_summary", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            driver.removeListener("live_location_share_aggregated_summary", listener = listener)
        }

        /**
         * The cast requires the driver to be a FrameworkSqliteDriver. Any other SqlDriver throws
         * ClassCastException here when the query runs, not when it is built.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = (driver as FrameworkSqliteDriver).executeQuery(
            "SELECT live_location_share_aggregated_summary.event_id, live_location_share_aggregated_summary.related_event_ids, live_location_share_aggregated_summary.room_id, live_location_share_aggregated_summary.user_id, live_location_share_aggregated_summary.is_active, live_location_share_aggregated_summary.start_of_live_timestamp_millis, live_location_share_aggregated_summary.end_of_live_timestamp_millis, live_location_share_aggregated_summary.last_location_content FROM live_location_share_aggregated_summary WHERE event_id = ?",
            mapper
        ) {
            bindString(0, event_id)
        }

        override fun toString(): String = "LiveLocationShareAggregatedSummary.sq:selectByEventId"
    }

    /**
     * Like SelectByEventIdQuery, but it binds room_id and can match several rows.
     */
    class SelectByRoomQuery<out T : Any>(
      private val queries: RoomQueries,
        val room_id: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      private val driver get() = queries.driver
        override fun addListener(listener: Query.Listener) {
            driver.addListener("live_location_share_aggregated_summary", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            driver.removeListener("live_location_share_aggregated_summary", listener = listener)
        }

        /**
         * The cast to FrameworkSqliteDriver applies here too. The single placeholder is filled
         * with room_id at index 0.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = (driver as FrameworkSqliteDriver).executeQuery(
            "SELECT live_location_share_aggregated_summary.event_id, live_location_share_aggregated_summary.related_event_ids, live_location_share_aggregated_summary.room_id, live_location_share_aggregated_summary.user_id, live_location_share_aggregated_summary.is_active, live_location_share_aggregated_summary.start_of_live_timestamp_millis, live_location_share_aggregated_summary.end_of_live_timestamp_millis, live_location_share_aggregated_summary.last_location_content FROM live_location_share_aggregated_summary WHERE room_id = ?",
            mapper
        ) {
            bindString(0, room_id)
        }

        override fun toString(): String = "LiveLocationShareAggregatedSummary.sq:selectByRoom"
    }

    /**
     * Same listener and driver handling as SelectByRoomQuery, with the added is_active = 1 filter.
     */
    class SelectRunningByRoomQuery<out T : Any>(
      private val queries: RoomQueries,
        val room_id: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      private val driver get() = queries.driver
        override fun addListener(listener: Query.Listener) {
            driver.addListener("live_location_share_aggregated_summary", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            driver.removeListener("live_location_share_aggregated_summary", listener = listener)
        }

        /**
         * The is_active filter is a literal in the SQL, so only room_id is bound.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = (driver as FrameworkSqliteDriver).executeQuery(
            "SELECT live_location_share_aggregated_summary.event_id, live_location_share_aggregated_summary.related_event_ids, live_location_share_aggregated_summary.room_id, live_location_share_aggregated_summary.user_id, live_location_share_aggregated_summary.is_active, live_location_share_aggregated_summary.start_of_live_timestamp_millis, live_location_share_aggregated_summary.end_of_live_timestamp_millis, live_location_share_aggregated_summary.last_location_content FROM live_location_share_aggregated_summary WHERE room_id = ? AND is_active = 1",
            mapper
        ) {
            bindString(0, room_id)
        }

        /**
         * Used as the query's label when it is printed or logged.
         */
        override fun toString(): String = "LiveLocationShareAggregatedSummary.sq:selectRunningByRoom"
    }
}

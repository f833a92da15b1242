/*
 * Runs SQLDelight queries over read receipts and read receipt summaries. Each class runs its SQL
 * through the RoomQueries driver with a binder lambda, a parameter count and a null statement
 * identifier. Each class registers on the tables its SQL reads, so changes there make observing
 * queries re-run. SelectReceiptStateInRoomQuery also watches room_member_summary and user because
 * it joins their names and avatars into each receipt. The main timeline is matched by thread_id
 * 'main' or NULL, or by whatever thread_id the caller passes.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

/** Holds the query classes of one .sq file that RoomQueries runs. */
class ReadReceiptQueries {

    /**
     * Finds one user's main-timeline receipt in a room, where thread_id 'main' and NULL both count
     * as main. If rows of both kinds exist, LIMIT 1 returns one of them and no ORDER BY fixes
     * which.
     */
    public class SelectMainTimelineReceiptForUserQuery<out T : Any>(
      private val queries: RoomQueries,
      public val room_id: String,
      public val user_id: String,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      override fun addListener(listener: Query.Listener): Unit = queries.driver.addListener("read_receipt",
          listener = listener)

      override fun removeListener(listener: Query.Listener): Unit = queries.driver.removeListener("read_receipt",
          listener = listener)

      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
          queries.driver.executeQuery(identifier = null,
          sql = "SELECT read_receipt.primary_key, read_receipt.event_id, read_receipt.room_id, read_receipt.user_id, read_receipt.thread_id, read_receipt.origin_server_ts FROM read_receipt WHERE room_id = ? AND user_id = ? AND (thread_id = 'main' OR thread_id IS NULL) LIMIT 1",
          mapper, 2) {
        bindString(0, room_id)
        bindString(1, user_id)
      }

      override fun toString(): String = "ReadReceipt.sq:selectMainTimelineReceiptForUser"
    }

    public class SelectReceiptForUserInRoomQuery<out T : Any>(
      private val queries: RoomQueries,
      public val room_id: String,
      public val user_id: String,
      public val thread_id: String?,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      override fun addListener(listener: Query.Listener): Unit = queries.driver.addListener("read_receipt",
          listener = listener)

      override fun removeListener(listener: Query.Listener): Unit =
          queries.driver.removeListener("read_receipt", listener = listener)

      /**
       * thread_id IS ? matches NULL when thread_id is null and acts like = for a value. This lets
       * one SQL text serve both cases with three parameters.
       */
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
          queries.driver.executeQuery(identifier = null,
          sql = "SELECT read_receipt.primary_key, read_receipt.event_id, read_receipt.room_id, read_receipt.user_id, read_receipt.thread_id, read_receipt.origin_server_ts FROM read_receipt WHERE room_id = ? AND user_id = ? AND thread_id IS ?",
          mapper, 3) {
        bindString(0, room_id)
        bindString(1, user_id)
        bindString(2, thread_id)
      }

      override fun toString(): String = "ReadReceipt.sq:selectReceiptForUserInRoom"
    }

    public class SelectReceiptStateInRoomQuery<out T : Any>(
      private val queries: RoomQueries,
      public val room_id: String,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      override fun addListener(listener: Query.Listener): Unit = queries.driver.addListener("read_receipt",
          "room_member_summary", "user", listener = listener)

      override fun removeListener(listener: Query.Listener): Unit =
          queries.driver.removeListener("read_receipt", "room_member_summary", "user", listener = listener)

      /**
       * The LEFT JOINs keep receipts from users with no room_member_summary or user row, leaving
       * those name and avatar columns NULL. Room-level and global profile columns come side by
       * side, the latter aliased so their names don't clash. ORDER BY event_id, user_id groups the
       * receipts per event.
       */
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
          queries.driver.executeQuery(identifier = null,
          sql = """
          |SELECT rr.event_id, rr.user_id, rr.origin_server_ts, m.display_name, m.avatar_url, u.display_name AS user_display_name, u.avatar_url AS user_avatar_url
          |FROM read_receipt rr
          |LEFT JOIN room_member_summary m ON m.room_id = rr.room_id AND m.user_id = rr.user_id
          |LEFT JOIN user u ON u.user_id = rr.user_id
          |WHERE rr.room_id = ?
          |ORDER BY rr.event_id, rr.user_id
          """.trimMargin(), mapper, 1) {
        bindString(0, room_id)
      }

      override fun toString(): String = "ReadReceipt.sq:selectReceiptStateInRoom"
    }

    public class SelectReceiptsForEventQuery<out T : Any>(
      private val queries: RoomQueries,
      public val event_id: String?,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      override fun addListener(listener: Query.Listener): Unit = queries.driver.addListener("read_receipt",
          listener = listener)

      override fun removeListener(listener: Query.Listener): Unit =
          queries.driver.removeListener("read_receipt", listener = listener)

      /**
       * A null event_id matches no receipt, because = against NULL is never true.
       */
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
          queries.driver.executeQuery(identifier = null,
          sql = "SELECT read_receipt.primary_key, read_receipt.event_id, read_receipt.room_id, read_receipt.user_id, read_receipt.thread_id, read_receipt.origin_server_ts FROM read_receipt WHERE event_id = ?",
          mapper, 1) {
        bindString(0, event_id)
      }

      override fun toString(): String = "ReadReceipt.sq:selectReceiptsForEvent"
    }

    public class SelectSummariesInQuery<out T : Any>(
      private val queries: RoomQueries,
      public val event_id: Collection<String>,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      override fun addListener(listener: Query.Listener): Unit = queries.driver.addListener("read_receipts_summary",
          listener = listener)

      override fun removeListener(listener: Query.Listener): Unit =
          queries.driver.removeListener("read_receipts_summary", listener = listener)

      /**
       * createArguments builds the IN placeholders for event_id.size values, and parameters passes
       * the same count. Both must match the number of bindings below.
       */
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = queries.driver.executeQuery(
        identifier = null,
        sql = "SELECT read_receipts_summary.event_id, read_receipts_summary.room_id FROM read_receipts_summary WHERE event_id IN ${queries.createArguments(count = event_id.size)}",
        mapper = mapper,
        parameters = event_id.size
    ) {
        // Binds each id at its position in iteration order, from 0 to size-1.
        event_id.forEachIndexed { index, event_id_ ->
          bindString(index, event_id_)
        }
      }

      override fun toString(): String = "ReadReceipt.sq:selectSummariesIn"
    }

    public class SelectSummaryQuery<out T : Any>(
      private val queries: RoomQueries,
      public val event_id: String?,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      override fun addListener(listener: Query.Listener): Unit = queries.driver.addListener("read_receipts_summary",
          listener = listener)

      override fun removeListener(listener: Query.Listener): Unit =
          queries.driver.removeListener("read_receipts_summary", listener = listener)

      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
          queries.driver.executeQuery(identifier = null,
          sql = "SELECT read_receipts_summary.event_id, read_receipts_summary.room_id FROM read_receipts_summary WHERE event_id = ?",
          mapper, 1) {
        // A null event_id binds SQL NULL, which the = test never matches.
        bindString(0, event_id)
      }

      override fun toString(): String = "ReadReceipt.sq:selectSummary"
    }
}

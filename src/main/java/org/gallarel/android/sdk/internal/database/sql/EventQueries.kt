package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Read-only selects over the event table. Each select has two forms: one takes a mapper over the
 * raw columns, and the other builds the row type from it.
 */
public class EventQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * The cursor is read by position, so indexes 0 to 24 must stay in step with the column order of
   * the SELECT. Any column read with !! throws a NullPointerException during mapping if it holds
   * NULL.
   */
  public fun <T : Any> selectById(id: Long, mapper: (
    id: Long,
    event_id: String,
    room_id: String,
    type: String,
    content: String?,
    prev_content: String,
    is_useless: Long,
    state_key: String?,
    origin_server_ts: Long?,
    sender: String?,
    send_state_details: String,
    age: Long,
    unsigned_data: String?,
    redacts: String?,
    decryption_result_json: String?,
    age_local_ts: Long,
    is_root_thread: Long,
    root_thread_event_id: String,
    number_of_threads: Long,
    thread_summary_latest_timeline_id: Long?,
    is_verification_state_dirty: Long,
    send_state_str: String?,
    thread_notification_state_str: String,
    decryption_error_code: String?,
    decryption_error_reason: String?,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getLong(6)!!,
      cursor.getString(7),
      cursor.getLong(8),
      cursor.getString(9),
      cursor.getString(10)!!,
      cursor.getLong(11)!!,
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getLong(15)!!,
      cursor.getLong(16)!!,
      cursor.getString(17)!!,
      cursor.getLong(18)!!,
      cursor.getLong(19),
      cursor.getLong(20)!!,
      cursor.getString(21),
      cursor.getString(22)!!,
      cursor.getString(23),
      cursor.getString(24)
    )
  }

  /**
   * The lambda parameters feed Event positionally. Swapping two of the same type would still
   * compile but would silently mix up the fields.
   */
  public fun selectById(id: Long): Query<Event> = selectById(id) { id_, event_id, room_id, type,
      content, prev_content, is_useless, state_key, origin_server_ts, sender, send_state_details,
      age, unsigned_data, redacts, decryption_result_json, age_local_ts, is_root_thread,
      root_thread_event_id, number_of_threads, thread_summary_latest_timeline_id,
      is_verification_state_dirty, send_state_str, thread_notification_state_str, decryption_error_code,
      decryption_error_reason ->
    Event(
      id_,
      event_id,
      room_id,
      type,
      content,
      prev_content,
      is_useless,
      state_key,
      origin_server_ts,
      sender,
      send_state_details,
      age,
      unsigned_data,
      redacts,
      decryption_result_json,
      age_local_ts,
      is_root_thread,
      root_thread_event_id,
      number_of_threads,
      thread_summary_latest_timeline_id,
      is_verification_state_dirty,
      send_state_str,
      thread_notification_state_str,
      decryption_error_code,
      decryption_error_reason
    )
  }

  /**
   * An empty collection produces an empty IN list, so no row can match.
   */
  public fun <T : Any> selectByIds(id: Collection<Long>, mapper: (
    id: Long,
    event_id: String,
    room_id: String,
    type: String,
    content: String?,
    prev_content: String,
    is_useless: Long,
    state_key: String?,
    origin_server_ts: Long?,
    sender: String?,
    send_state_details: String,
    age: Long,
    unsigned_data: String?,
    redacts: String?,
    decryption_result_json: String?,
    age_local_ts: Long,
    is_root_thread: Long,
    root_thread_event_id: String,
    number_of_threads: Long,
    thread_summary_latest_timeline_id: Long?,
    is_verification_state_dirty: Long,
    send_state_str: String?,
    thread_notification_state_str: String,
    decryption_error_code: String?,
    decryption_error_reason: String?,
  ) -> T): Query<T> = SelectByIdsQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getLong(6)!!,
      cursor.getString(7),
      cursor.getLong(8),
      cursor.getString(9),
      cursor.getString(10)!!,
      cursor.getLong(11)!!,
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getLong(15)!!,
      cursor.getLong(16)!!,
      cursor.getString(17)!!,
      cursor.getLong(18)!!,
      cursor.getLong(19),
      cursor.getLong(20)!!,
      cursor.getString(21),
      cursor.getString(22)!!,
      cursor.getString(23),
      cursor.getString(24)
    )
  }

  public fun selectByIds(id: Collection<Long>): Query<Event> = selectByIds(id) { id_, event_id,
      room_id, type, content, prev_content, is_useless, state_key, origin_server_ts, sender,
      send_state_details, age, unsigned_data, redacts, decryption_result_json, age_local_ts,
      is_root_thread, root_thread_event_id, number_of_threads,
      thread_summary_latest_timeline_id, is_verification_state_dirty, send_state_str,
      thread_notification_state_str, decryption_error_code, decryption_error_reason ->
    Event(
      id_,
      event_id,
      room_id,
      type,
      content,
      prev_content,
      is_useless,
      state_key,
      origin_server_ts,
      sender,
      send_state_details,
      age,
      unsigned_data,
      redacts,
      decryption_result_json,
      age_local_ts,
      is_root_thread,
      root_thread_event_id,
      number_of_threads,
      thread_summary_latest_timeline_id,
      is_verification_state_dirty,
      send_state_str,
      thread_notification_state_str,
      decryption_error_code,
      decryption_error_reason
    )
  }

  /**
   * Unlike the other selects, prev_content is read without !! here, because the CASE can turn it
   * into NULL. content_withheld is read with !! because the outer COALESCE always yields 0 or 1.
   */
  public fun <T : Any> selectByIdsForTimeline(
    id: Collection<Long>,
    bulkyTypes: Collection<String>,
    mapper: (
      id: Long,
      event_id: String,
      room_id: String,
      type: String,
      content: String?,
      prev_content: String?,
      is_useless: Long,
      state_key: String?,
      origin_server_ts: Long?,
      sender: String?,
      send_state_details: String,
      age: Long,
      unsigned_data: String?,
      redacts: String?,
      decryption_result_json: String?,
      age_local_ts: Long,
      is_root_thread: Long,
      root_thread_event_id: String,
      number_of_threads: Long,
      thread_summary_latest_timeline_id: Long?,
      is_verification_state_dirty: Long,
      send_state_str: String?,
      thread_notification_state_str: String,
      decryption_error_code: String?,
      decryption_error_reason: String?,
      content_withheld: Long,
    ) -> T
  ): Query<T> = SelectByIdsForTimelineQuery(bulkyTypes, id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)!!,
      cursor.getString(7),
      cursor.getLong(8),
      cursor.getString(9),
      cursor.getString(10)!!,
      cursor.getLong(11)!!,
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getLong(15)!!,
      cursor.getLong(16)!!,
      cursor.getString(17)!!,
      cursor.getLong(18)!!,
      cursor.getLong(19),
      cursor.getLong(20)!!,
      cursor.getString(21),
      cursor.getString(22)!!,
      cursor.getString(23),
      cursor.getString(24),
      cursor.getLong(25)!!
    )
  }

  /**
   * When content_withheld is 1, each of content, prev_content and unsigned_data that was longer
   * than maxInlineLength comes back as NULL. The remaining ones are returned as stored. A NULL
   * here does not mean the stored value is empty.
   */
  public fun selectByIdsForTimeline(id: Collection<Long>, bulkyTypes: Collection<String>):
      Query<Event_without_content> = selectByIdsForTimeline(id, bulkyTypes) { id_, event_id,
      room_id, type, content, prev_content, is_useless, state_key, origin_server_ts, sender,
      send_state_details, age, unsigned_data, redacts, decryption_result_json, age_local_ts,
      is_root_thread, root_thread_event_id, number_of_threads,
      thread_summary_latest_timeline_id, is_verification_state_dirty, send_state_str,
      thread_notification_state_str, decryption_error_code, decryption_error_reason,
      content_withheld ->
    Event_without_content(
      id_,
      event_id,
      room_id,
      type,
      content,
      prev_content,
      is_useless,
      state_key,
      origin_server_ts,
      sender,
      send_state_details,
      age,
      unsigned_data,
      redacts,
      decryption_result_json,
      age_local_ts,
      is_root_thread,
      root_thread_event_id,
      number_of_threads,
      thread_summary_latest_timeline_id,
      is_verification_state_dirty,
      send_state_str,
      thread_notification_state_str,
      decryption_error_code,
      decryption_error_reason,
      content_withheld
    )
  }

  public fun <T : Any> selectByEventId(eventId: kotlin.String, mapper: (
    id: Long,
    event_id: String,
    room_id: String,
    type: String,
    content: String?,
    prev_content: String,
    is_useless: Long,
    state_key: String?,
    origin_server_ts: Long?,
    sender: String?,
    send_state_details: String,
    age: Long,
    unsigned_data: String?,
    redacts: String?,
    decryption_result_json: String?,
    age_local_ts: Long,
    is_root_thread: Long,
    root_thread_event_id: String,
    number_of_threads: Long,
    thread_summary_latest_timeline_id: Long?,
    is_verification_state_dirty: Long,
    send_state_str: String?,
    thread_notification_state_str: String,
    decryption_error_code: String?,
    decryption_error_reason: String?,
  ) -> T): Query<T> = SelectByEventIdQuery(eventId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getLong(6)!!,
      cursor.getString(7),
      cursor.getLong(8),
      cursor.getString(9),
      cursor.getString(10)!!,
      cursor.getLong(11)!!,
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getLong(15)!!,
      cursor.getLong(16)!!,
      cursor.getString(17)!!,
      cursor.getLong(18)!!,
      cursor.getLong(19),
      cursor.getLong(20)!!,
      cursor.getString(21),
      cursor.getString(22)!!,
      cursor.getString(23),
      cursor.getString(24)
    )
  }

  public fun selectByEventId(eventId: kotlin.String): Query<Event> = selectByEventId(eventId) { id,
      event_id, room_id, type, content, prev_content, is_useless, state_key, origin_server_ts,
      sender, send_state_details, age, unsigned_data, redacts, decryption_result_json,
      age_local_ts, is_root_thread, root_thread_event_id, number_of_threads,
      thread_summary_latest_timeline_id, is_verification_state_dirty, send_state_str,
      thread_notification_state_str, decryption_error_code, decryption_error_reason ->
    Event(
      id,
      event_id,
      room_id,
      type,
      content,
      prev_content,
      is_useless,
      state_key,
      origin_server_ts,
      sender,
      send_state_details,
      age,
      unsigned_data,
      redacts,
      decryption_result_json,
      age_local_ts,
      is_root_thread,
      root_thread_event_id,
      number_of_threads,
      thread_summary_latest_timeline_id,
      is_verification_state_dirty,
      send_state_str,
      thread_notification_state_str,
      decryption_error_code,
      decryption_error_reason
    )
  }

  public fun <T : Any> selectByEventIdInRoom(
    roomId: kotlin.String,
    eventId: kotlin.String,
    mapper: (
      id: Long,
      event_id: String,
      room_id: String,
      type: String,
      content: String?,
      prev_content: String,
      is_useless: Long,
      state_key: String?,
      origin_server_ts: Long?,
      sender: String?,
      send_state_details: String,
      age: Long,
      unsigned_data: String?,
      redacts: String?,
      decryption_result_json: String?,
      age_local_ts: Long,
      is_root_thread: Long,
      root_thread_event_id: String,
      number_of_threads: Long,
      thread_summary_latest_timeline_id: Long?,
      is_verification_state_dirty: Long,
      send_state_str: String?,
      thread_notification_state_str: String,
      decryption_error_code: String?,
      decryption_error_reason: String?,
    ) -> T
  ): Query<T> = SelectByEventIdInRoomQuery(roomId, eventId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getLong(6)!!,
      cursor.getString(7),
      cursor.getLong(8),
      cursor.getString(9),
      cursor.getString(10)!!,
      cursor.getLong(11)!!,
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getLong(15)!!,
      cursor.getLong(16)!!,
      cursor.getString(17)!!,
      cursor.getLong(18)!!,
      cursor.getLong(19),
      cursor.getLong(20)!!,
      cursor.getString(21),
      cursor.getString(22)!!,
      cursor.getString(23),
      cursor.getString(24)
    )
  }

  public fun selectByEventIdInRoom(roomId: kotlin.String, eventId: kotlin.String):
      Query<Event> = selectByEventIdInRoom(roomId, eventId) { id, event_id, room_id, type, content,
      prev_content, is_useless, state_key, origin_server_ts, sender, send_state_details, age,
      unsigned_data, redacts, decryption_result_json, age_local_ts, is_root_thread,
      root_thread_event_id, number_of_threads, thread_summary_latest_timeline_id,
      is_verification_state_dirty, send_state_str, thread_notification_state_str,
      decryption_error_code, decryption_error_reason ->
    Event(
      id,
      event_id,
      room_id,
      type,
      content,
      prev_content,
      is_useless,
      state_key,
      origin_server_ts,
      sender,
      send_state_details,
      age,
      unsigned_data,
      redacts,
      decryption_result_json,
      age_local_ts,
      is_root_thread,
      root_thread_event_id,
      number_of_threads,
      thread_summary_latest_timeline_id,
      is_verification_state_dirty,
      send_state_str,
      thread_notification_state_str,
      decryption_error_code,
      decryption_error_reason
    )
  }

  /**
   * Each query class registers its listener under the "event" key. Any write that notifies that
   * key makes observers re-run the query.
   */
  private inner class SelectByIdQuery<out T : Any>(
    public val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("event", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> R) = driver.executeQuery(
      identifier = null,
      sql = """
      |SELECT event.id, event.event_id, event.room_id, event.type, event.content, event.prev_content, event.is_useless, event.state_key, event.origin_server_ts, event.sender, event.send_state_details, event.age, event.unsigned_data, event.redacts, event.decryption_result_json, event.age_local_ts, event.is_root_thread, event.root_thread_event_id, event.number_of_threads, event.thread_summary_latest_timeline_id, event.is_verification_state_dirty, event.send_state_str, event.thread_notification_state_str, event.decryption_error_code, event.decryption_error_reason FROM event WHERE id = ?
      """.trimMargin(),
      mapper = mapper,
      parameters = 1
    ) {
      bindLong(0, id)
    }

    override fun toString(): String = "Event.sq:selectById"
  }

  private inner class SelectByIdsQuery<out T : Any>(
    public val id: Collection<Long>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("event", listener = listener)
    }

    /**
     * The IN list is built on each call from id.size, so the statement text changes with the
     * count. identifier = null keeps the driver from caching it under a fixed key.
     */
    override fun <R> execute(mapper: (SqlCursor) -> R) = driver.executeQuery(
      identifier = null,
      sql = """
      |SELECT event.id, event.event_id, event.room_id, event.type, event.content, event.prev_content, event.is_useless, event.state_key, event.origin_server_ts, event.sender, event.send_state_details, event.age, event.unsigned_data, event.redacts, event.decryption_result_json, event.age_local_ts, event.is_root_thread, event.root_thread_event_id, event.number_of_threads, event.thread_summary_latest_timeline_id, event.is_verification_state_dirty, event.send_state_str, event.thread_notification_state_str, event.decryption_error_code, event.decryption_error_reason FROM event
      |WHERE id IN ${createArguments(count = id.size)}
      """.trimMargin(),
      mapper = mapper,
      parameters = id.size
    ) {
      // Indexes start at 0, with one placeholder per id in collection order. Duplicate ids add
      // placeholders, but IN still matches each row once. With no ORDER BY, rows need not come
      // back in id order.
      id.forEachIndexed { index, id ->
          bindLong(index, id)
      }
    }

    override fun toString(): String = "Event.sq:selectByIds"
  }

  private inner class SelectByIdsForTimelineQuery<out T : Any>(
    public val bulkyTypes: Collection<String>,
    public val id: Collection<Long>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * In SQLite, length() on TEXT counts characters. A bulky-type event whose content is 10000
     * characters long comes back with NULL content and content_withheld = 1. A value of 8192
     * characters or fewer is returned whole, and so is any event whose type is not in bulkyTypes.
     * A NULL column counts as length 0, so it is never withheld.
     */
    public val maxInlineLength: Long = 8192

    override fun addListener(listener: Listener) {
      driver.addListener("event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("event", listener = listener)
    }

    // Bodies of bulky event types longer than maxInlineLength come back as NULL, flagged by content_withheld.
    override fun <R> execute(mapper: (SqlCursor) -> R): QueryResult<R> {
      // The same placeholder text is spliced into the SQL four times. Each copy is bound
      // separately, so every bulky type is bound four times.
      val bulkyTypesIndexes = createArguments(count = bulkyTypes.size)
      val idIndexes = createArguments(count = id.size)
      // SQLite numbers each ? in the order it appears in the text, so the bindings must follow
      // that order. For n bulky types the order is: n type strings and one length for content,
      // then the same for prev_content, then the same for unsigned_data, then n types and three
      // lengths for content_withheld, and finally the ids. That makes 4n + 6 + id.size slots,
      // which matches parameters.
      return driver.executeQuery(
        identifier = null,
        sql = """
          |SELECT
          |    id, event_id, room_id, type,
          |    CAST(CASE WHEN type IN $bulkyTypesIndexes AND COALESCE(length(content), 0) > ? THEN NULL ELSE content END AS TEXT) AS content,
          |    CAST(CASE WHEN type IN $bulkyTypesIndexes AND COALESCE(length(prev_content), 0) > ? THEN NULL ELSE prev_content END AS TEXT) AS prev_content,
          |    is_useless, state_key, origin_server_ts, sender, send_state_details, age,
          |    CAST(CASE WHEN type IN $bulkyTypesIndexes AND COALESCE(length(unsigned_data), 0) > ? THEN NULL ELSE unsigned_data END AS TEXT) AS unsigned_data,
          |    redacts, decryption_result_json, age_local_ts, is_root_thread, root_thread_event_id,
          |    number_of_threads, thread_summary_latest_timeline_id, is_verification_state_dirty,
          |    send_state_str, thread_notification_state_str, decryption_error_code, decryption_error_reason,
          |    COALESCE(type IN $bulkyTypesIndexes AND (
          |        COALESCE(length(content), 0) > ? OR
          |        COALESCE(length(prev_content), 0) > ? OR
          |        COALESCE(length(unsigned_data), 0) > ?
          |    ), 0) AS content_withheld
          |FROM event WHERE id IN $idIndexes
          """.trimMargin(),
        mapper = mapper,
        parameters = bulkyTypes.size + bulkyTypes.size + bulkyTypes.size + bulkyTypes.size + 6 + id.size
      ) {
        // With n = 2 bulky types and 3 ids, the slots run as follows: types 0-1, length 2, types
        // 3-4, length 5, types 6-7, length 8, types 9-10, lengths 11-13, and ids 14-16, for 17 in
        // all. The +1, +2 and +3 offsets below skip the length slots already placed before each
        // list.
        bulkyTypes.forEachIndexed { index, bulkyTypes_ ->
          bindString(index, bulkyTypes_)
        }
        bindLong(bulkyTypes.size, maxInlineLength)
        bulkyTypes.forEachIndexed { index, bulkyTypes_ ->
          bindString(bulkyTypes.size + index + 1, bulkyTypes_)
        }
        bindLong(bulkyTypes.size + bulkyTypes.size + 1, maxInlineLength)
        bulkyTypes.forEachIndexed { index, bulkyTypes_ ->
          bindString(bulkyTypes.size + bulkyTypes.size + index + 2, bulkyTypes_)
        }
        bindLong(bulkyTypes.size + bulkyTypes.size + bulkyTypes.size + 2, maxInlineLength)
        bulkyTypes.forEachIndexed { index, bulkyTypes_ ->
          bindString(bulkyTypes.size + bulkyTypes.size + bulkyTypes.size + index + 3, bulkyTypes_)
        }
        // The three comparisons inside content_withheld share one type list, so their three
        // lengths sit back to back after the fourth type list.
        bindLong(bulkyTypes.size + bulkyTypes.size + bulkyTypes.size + bulkyTypes.size + 3, maxInlineLength)
        bindLong(bulkyTypes.size + bulkyTypes.size + bulkyTypes.size + bulkyTypes.size + 4, maxInlineLength)
        bindLong(bulkyTypes.size + bulkyTypes.size + bulkyTypes.size + bulkyTypes.size + 5, maxInlineLength)
        // The ids go last because the IN list on id ends the statement.
        id.forEachIndexed { index, id ->
            bindLong(bulkyTypes.size + bulkyTypes.size + bulkyTypes.size + bulkyTypes.size + index + 6, id)
        }
      }
    }

    override fun toString(): String = "Event.sq:selectByIdsForTimeline"
  }

  private inner class SelectByEventIdQuery<out T : Any>(
    public val event_id: kotlin.String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("event", listener = listener)
    }

    /**
     * LIMIT 1 returns at most one row. If several rows share event_id, which one comes back is not
     * fixed, because there is no ORDER BY. Rows from every room are considered.
     */
    override fun <R> execute(mapper: (SqlCursor) -> R) = driver.executeQuery(
      identifier = null,
      sql = """
      |SELECT event.id, event.event_id, event.room_id, event.type, event.content, event.prev_content, event.is_useless, event.state_key, event.origin_server_ts, event.sender, event.send_state_details, event.age, event.unsigned_data, event.redacts, event.decryption_result_json, event.age_local_ts, event.is_root_thread, event.root_thread_event_id, event.number_of_threads, event.thread_summary_latest_timeline_id, event.is_verification_state_dirty, event.send_state_str, event.thread_notification_state_str, event.decryption_error_code, event.decryption_error_reason FROM event WHERE event_id = ? LIMIT 1
      """.trimMargin(),
      mapper = mapper,
      parameters = 1
    ) {
      bindString(0, event_id)
    }

    override fun toString(): String = "Event.sq:selectByEventId"
  }

  private inner class SelectByEventIdInRoomQuery<out T : Any>(
    public val room_id: kotlin.String,
    public val event_id: kotlin.String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("event", listener = listener)
    }

    /**
     * Adding room_id narrows the match to one room. The LIMIT 1 caveat about which row is returned
     * still applies.
     */
    override fun <R> execute(mapper: (SqlCursor) -> R) = driver.executeQuery(
      identifier = null,
      sql = """
      |SELECT event.id, event.event_id, event.room_id, event.type, event.content, event.prev_content, event.is_useless, event.state_key, event.origin_server_ts, event.sender, event.send_state_details, event.age, event.unsigned_data, event.redacts, event.decryption_result_json, event.age_local_ts, event.is_root_thread, event.root_thread_event_id, event.number_of_threads, event.thread_summary_latest_timeline_id, event.is_verification_state_dirty, event.send_state_str, event.thread_notification_state_str, event.decryption_error_code, event.decryption_error_reason FROM event WHERE room_id = ? AND event_id = ? LIMIT 1
      """.trimMargin(),
      mapper = mapper,
      parameters = 2
    ) {
      // Bind order follows the text: room_id is the first ?, and event_id is the second.
      bindString(0, room_id)
      bindString(1, event_id)
    }

    override fun toString(): String = "Event.sq:selectByEventIdInRoom"
  }
}

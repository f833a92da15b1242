/*
 * Reads rows of the SQLite `event` table and deletes single events from it, on top of SQLDelight's
 * Query and TransacterImpl. Most public select methods come as a pair: a generic overload that
 * reads cursor columns by position into a caller's mapper, and a plain overload that passes that
 * mapper a row-type constructor. Each returns a nested Query subclass whose execute builds the
 * SQL, binds parameters in placeholder order and runs it on the driver held by the shared
 * `queries` object. Every query class registers its listener under the table name "event", so the
 * notify in deleteByEventIdInRoom makes live queries re-run. The classes after
 * SelectRoomsWithUndecryptedEncryptedQuery have no factory method here, so callers construct them
 * directly, and most of them cast the driver to FrameworkSqliteDriver.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver
import org.gallarel.android.sdk.internal.database.model.EventEntity

/**
 * TransacterImpl provides the `driver` and notifyQueries that deleteByEventIdInRoom uses. The
 * select methods only build Query objects, and the SQL runs later, when a caller executes them.
 */
public class EventQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Every nested query object gets this instance and reads its driver and argument-list helper
   * from it, so all queries built here share one connection source with the delete method.
   */
  private val queries = RoomQueries(driver, 7)
  /**
   * The cursor positions 0..24 must follow the column order of the SELECT in SelectByIdQuery
   * exactly. Changing one without the other shifts every later field. Positions read with `!!` are
   * treated as NOT NULL, and a NULL stored there throws NullPointerException when the row is
   * mapped, not when the query is built.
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
  ) -> T): Query<T> = SelectByIdQuery(queries, id) { cursor ->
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
   * The first lambda parameter is named id_ so that it does not shadow the method's own `id`
   * argument. All 25 values go positionally into Event, so their order here must match Event's
   * constructor.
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
   * The result has one row per stored event whose id is in the collection. Ids that repeat in the
   * collection do not repeat rows, ids with no row are simply absent, and because the SQL has no
   * ORDER BY the row order is whatever SQLite returns.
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
  ) -> T): Query<T> = SelectByIdsQuery(queries, id) { cursor ->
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
   * This is the same positional mapping into Event as the single-id overload, applied to each row
   * of the IN query.
   */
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
   * This mapper has a 26th value, content_withheld, read at position 25. prev_content is nullable
   * here, unlike in the other Event mappers, because the CASE in the SQL can replace it with NULL.
   * content_withheld comes from a COALESCE(..., 0) and so is never NULL, which is why position 25
   * is read with `!!`.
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
  ): Query<T> = SelectByIdsForTimelineQuery(queries, bulkyTypes, id) { cursor ->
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
   * The rows go to Event_without_content rather than Event because of the extra content_withheld
   * column. A NULL content with content_withheld = 1 means the body was cut off by the length
   * check, not that it was empty in the table.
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

  /**
   * The SQL ends in LIMIT 1, so the Query yields at most one row even if the same event_id is
   * stored under several rooms. In that case the SQL has no ORDER BY to decide which row comes
   * back.
   */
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
  ) -> T): Query<T> = SelectByEventIdQuery(queries, eventId) { cursor ->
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
   * This is the plain form of selectByEventId and maps the row's 25 columns into Event in
   * constructor order.
   */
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

  /**
   * Both the room and the event id must match, so an event_id stored in another room is not
   * returned. The query's LIMIT 1 keeps the result to a single row.
   */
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
  ): Query<T> = SelectByEventIdInRoomQuery(queries, roomId, eventId) { cursor ->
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
   * This is the plain form of selectByEventIdInRoom and maps into Event in the same positional
   * order as the other Event overloads.
   */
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
   * This class holds the id and binds it at execute time. A live Query therefore keeps querying
   * the same id, and only the table notification makes it re-run.
   */
  class SelectByIdQuery<out T : Any>(
    private val queries: RoomQueries,
    public val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * The getter reads queries.driver on each access instead of storing a copy in this object.
     */
    private val driver get() = queries.driver
    /**
     * Registering under "event" ties this Query to any notifyQueries call that emits "event", such
     * as the one in deleteByEventIdInRoom, so its listeners are told to re-query after that
     * delete.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("event", listener = listener)
    }

    /**
     * identifier = null means SQLDelight gets no cache key for this statement, and parameters = 1
     * matches the single `?` in the WHERE clause.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
      identifier = null,
      sql = """
      |SELECT event.id, event.event_id, event.room_id, event.type, event.content, event.prev_content, event.is_useless, event.state_key, event.origin_server_ts, event.sender, event.send_state_details, event.age, event.unsigned_data, event.redacts, event.decryption_result_json, event.age_local_ts, event.is_root_thread, event.root_thread_event_id, event.number_of_threads, event.thread_summary_latest_timeline_id, event.is_verification_state_dirty, event.send_state_str, event.thread_notification_state_str, event.decryption_error_code, event.decryption_error_reason FROM event WHERE id = ?
      """.trimMargin(),
      mapper = mapper,
      parameters = 1
    ) {
      // Binding indexes start at 0 here, and index 0 fills the only `?`, the one compared with id.
      bindLong(0, id)
    }

    /**
     * The label is built from the .sq file name and the query name, so it identifies this query in
     * logs and debugging output.
     */
    override fun toString(): String = "Event.sq:selectById"
  }

  /**
   * The placeholder list is sized from `id` when execute runs, so the SQL text follows the
   * collection's size at that moment.
   */
  class SelectByIdsQuery<out T : Any>(
    private val queries: RoomQueries,
    public val id: Collection<Long>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    private val driver get() = queries.driver
    /**
     * This delegates to the shared queries object, which builds the text put after IN for `count`
     * placeholders.
     */
    private fun createArguments(count: Int) = queries.createQueryArguments(count)
    override fun addListener(listener: Listener) {
      driver.addListener("event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("event", listener = listener)
    }

    /**
     * The SQL string is rebuilt on every execute, and `parameters` must equal the placeholders in
     * it. For three ids the IN list holds three `?` and indexes 0, 1 and 2 are bound.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
      identifier = null,
      sql = """
      |SELECT event.id, event.event_id, event.room_id, event.type, event.content, event.prev_content, event.is_useless, event.state_key, event.origin_server_ts, event.sender, event.send_state_details, event.age, event.unsigned_data, event.redacts, event.decryption_result_json, event.age_local_ts, event.is_root_thread, event.root_thread_event_id, event.number_of_threads, event.thread_summary_latest_timeline_id, event.is_verification_state_dirty, event.send_state_str, event.thread_notification_state_str, event.decryption_error_code, event.decryption_error_reason FROM event
      |WHERE id IN ${createArguments(count = id.size)}
      """.trimMargin(),
      mapper = mapper,
      parameters = id.size
    ) {
      // The inner lambda parameter shadows the `id` collection, so inside the loop `id` is one
      // element. Each element is bound at its own 0-based position in the collection's iteration
      // order.
      id.forEachIndexed { index, id ->
          bindLong(index, id)
      }
    }

    override fun toString(): String = "Event.sq:selectByIds"
  }

  /**
   * This class produces the timeline form of events. For rows whose type is in bulkyTypes, text
   * columns over maxInlineLength are replaced with NULL, and a sixth derived column reports
   * whether any of them were.
   */
  class SelectByIdsForTimelineQuery<out T : Any>(
    private val queries: RoomQueries,
    public val bulkyTypes: Collection<String>,
    public val id: Collection<Long>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    private val driver get() = queries.driver
    private fun createArguments(count: Int) = queries.createQueryArguments(count)
    /**
     * The threshold is compared with SQLite length(), which counts characters for TEXT values. A
     * value of exactly 8192 characters is kept, because the test is strictly greater than.
     */
    public val maxInlineLength: Long = 8192

    override fun addListener(listener: Listener) {
      driver.addListener("event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("event", listener = listener)
    }

    // Bodies of bulky event types longer than maxInlineLength come back as NULL, flagged by content_withheld.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Each argument string is built once but placed in the SQL more than once. The bulkyTypes
      // list appears four times, so its values must be bound four times, each time at a different
      // index.
      val bulkyTypesIndexes = createArguments(count = bulkyTypes.size)
      val idIndexes = createArguments(count = id.size)
      // Worked example: a row of a bulky type whose content has 10000 characters and whose
      // prev_content has 100 returns content = NULL, prev_content unchanged and content_withheld =
      // 1. A row of another type returns all columns unchanged with content_withheld = 0. A NULL
      // column counts as length 0 through COALESCE, so it never triggers withholding. CAST AS TEXT
      // keeps the result column typed as text.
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
        // The placeholder layout for n bulky types and m ids is: types at 0..n-1, limit at n,
        // types at n+1..2n, limit at 2n+1, types at 2n+2..3n+1, limit at 3n+2, types at
        // 3n+3..4n+2, limits at 4n+3..4n+5, ids from 4n+6. With n = 2 and m = 3 that is 17
        // bindings, matching 4n+6+m.
        bulkyTypes.forEachIndexed { index, bulkyTypes_ ->
          bindString(index, bulkyTypes_)
        }
        // This limit fills the `?` in the content CASE, which directly follows the first
        // bulky-type list.
        bindLong(bulkyTypes.size, maxInlineLength)
        bulkyTypes.forEachIndexed { index, bulkyTypes_ ->
          bindString(bulkyTypes.size + index + 1, bulkyTypes_)
        }
        // This limit fills the `?` in the prev_content CASE. The offset is 2n+1 because n types
        // and one limit come before the second list.
        bindLong(bulkyTypes.size + bulkyTypes.size + 1, maxInlineLength)
        bulkyTypes.forEachIndexed { index, bulkyTypes_ ->
          bindString(bulkyTypes.size + bulkyTypes.size + index + 2, bulkyTypes_)
        }
        // This limit fills the `?` in the unsigned_data CASE, after three lists and two earlier
        // limits.
        bindLong(bulkyTypes.size + bulkyTypes.size + bulkyTypes.size + 2, maxInlineLength)
        // The fourth copy of the list belongs to the content_withheld expression, which is why the
        // same types are bound again.
        bulkyTypes.forEachIndexed { index, bulkyTypes_ ->
          bindString(bulkyTypes.size + bulkyTypes.size + bulkyTypes.size + index + 3, bulkyTypes_)
        }
        // This and the next two bindings fill the three length comparisons inside
        // content_withheld, in the order content, prev_content, unsigned_data. All of them must
        // use the same maxInlineLength as the CASE columns, or the flag and the NULLed columns
        // could disagree.
        bindLong(bulkyTypes.size + bulkyTypes.size + bulkyTypes.size + bulkyTypes.size + 3, maxInlineLength)
        bindLong(bulkyTypes.size + bulkyTypes.size + bulkyTypes.size + bulkyTypes.size + 4, maxInlineLength)
        bindLong(bulkyTypes.size + bulkyTypes.size + bulkyTypes.size + bulkyTypes.size + 5, maxInlineLength)
        // The ids come last because the IN list for id sits at the end of the SQL, after all six
        // limit placeholders.
        id.forEachIndexed { index, id ->
            bindLong(bulkyTypes.size + bulkyTypes.size + bulkyTypes.size + bulkyTypes.size + index + 6, id)
        }
      }
    }

    /**
     * The label names this query for logging and debugging.
     */
    override fun toString(): String = "Event.sq:selectByIdsForTimeline"
  }

  /**
   * The event id is stored in the object, so each execute of a live Query looks up the same
   * event_id.
   */
  class SelectByEventIdQuery<out T : Any>(
    private val queries: RoomQueries,
    public val event_id: kotlin.String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    private val driver get() = queries.driver
    override fun addListener(listener: Listener) {
      driver.addListener("event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("event", listener = listener)
    }

    /**
     * The filter uses only event_id, so a match from any room can come back, and LIMIT 1 caps the
     * result at one row.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
      identifier = null,
      sql = """
      |SELECT event.id, event.event_id, event.room_id, event.type, event.content, event.prev_content, event.is_useless, event.state_key, event.origin_server_ts, event.sender, event.send_state_details, event.age, event.unsigned_data, event.redacts, event.decryption_result_json, event.age_local_ts, event.is_root_thread, event.root_thread_event_id, event.number_of_threads, event.thread_summary_latest_timeline_id, event.is_verification_state_dirty, event.send_state_str, event.thread_notification_state_str, event.decryption_error_code, event.decryption_error_reason FROM event WHERE event_id = ? LIMIT 1
      """.trimMargin(),
      mapper = mapper,
      parameters = 1
    ) {
      // Index 0 fills the only placeholder, the one compared with event_id.
      bindString(0, event_id)
    }

    override fun toString(): String = "Event.sq:selectByEventId"
  }

  /**
   * This is the room-scoped variant of SelectByEventIdQuery and binds two strings in SQL order.
   */
  class SelectByEventIdInRoomQuery<out T : Any>(
    private val queries: RoomQueries,
    public val room_id: kotlin.String,
    public val event_id: kotlin.String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    private val driver get() = queries.driver
    override fun addListener(listener: Listener) {
      driver.addListener("event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("event", listener = listener)
    }

    /**
     * parameters = 2 matches the two placeholders, room_id first and then event_id. Swapping the
     * binds would compare each value against the wrong column.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
      identifier = null,
      sql = """
      |SELECT event.id, event.event_id, event.room_id, event.type, event.content, event.prev_content, event.is_useless, event.state_key, event.origin_server_ts, event.sender, event.send_state_details, event.age, event.unsigned_data, event.redacts, event.decryption_result_json, event.age_local_ts, event.is_root_thread, event.root_thread_event_id, event.number_of_threads, event.thread_summary_latest_timeline_id, event.is_verification_state_dirty, event.send_state_str, event.thread_notification_state_str, event.decryption_error_code, event.decryption_error_reason FROM event WHERE room_id = ? AND event_id = ? LIMIT 1
      """.trimMargin(),
      mapper = mapper,
      parameters = 2
    ) {
      // Index 0 is room_id because room_id = ? comes first in the WHERE clause.
      bindString(0, room_id)
      bindString(1, event_id)
    }

    override fun toString(): String = "Event.sq:selectByEventIdInRoom"
  }

  /**
   * Delete the event with the given id in the given room.
   */
  public fun deleteByEventIdInRoom(room_id: String, event_id: String) {
    // The same identifier is passed to execute and to notifyQueries below, so the driver statement
    // and the notification belong to the same operation. Both bindings follow the order of the
    // WHERE clause.
    driver.execute(-1_503_462_225, """DELETE FROM event WHERE room_id = ? AND event_id = ?""", 2) {
      bindString(0, room_id)
      bindString(1, event_id)
    }
    // Emitting "event" reaches every Query registered on that table name in this class, so live
    // selects re-run after the delete, including when no row matched.
    notifyQueries(-1_503_462_225) { emit ->
      emit("event")
    }
  }

  /**
   * The SQL ends in LIMIT 1, so the result is empty or holds one event_id. It only tells whether
   * the given sender has any event under the given thread root in the room.
   */
  public fun <T : Any> selectThreadParticipation(
    room_id: String,
    root_thread_event_id: String?,
    sender: String?,
    mapper: (event_id: String) -> T,
  ): Query<T> = SelectThreadParticipationQuery(queries, room_id, root_thread_event_id, sender) { cursor ->
    mapper(
      cursor.getString(0)!!
    )
  }

  /**
   * This overload uses the event_id string itself as the result, with no conversion.
   */
  public fun selectThreadParticipation(
    room_id: String,
    root_thread_event_id: String?,
    sender: String?,
  ): Query<String> = selectThreadParticipation(room_id, root_thread_event_id, sender) { event_id ->
    event_id
  }

  /**
   * The first column is read with `!!` and the second is not, because unsigned_data may be NULL
   * while event_id is expected to be present.
   */
  public fun <T : Any> selectThreadRepliesForRoot(room_id: String, root_thread_event_id: String?, mapper: (
    event_id: String,
    unsigned_data: String?,
  ) -> T): Query<T> = SelectThreadRepliesForRootQuery(queries, room_id, root_thread_event_id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)
    )
  }

  /**
   * Each (event_id, unsigned_data) pair is wrapped in a SelectThreadRepliesForRoot row object.
   */
  public fun selectThreadRepliesForRoot(room_id: String, root_thread_event_id: String?): Query<SelectThreadRepliesForRoot> = selectThreadRepliesForRoot(room_id, root_thread_event_id) { event_id, unsigned_data ->
    SelectThreadRepliesForRoot(
      event_id,
      unsigned_data
    )
  }

  /**
   * Unlike the Event mappers, this one reads columns 6, 16 and 20 with getBoolean and turns column
   * 18 into an Int. toInt keeps only the low 32 bits of the stored Long. Only column 6 is read
   * with `!!` among these, so is_useless must not be NULL when a row is mapped.
   */
  public fun <T : Any> selectUndecryptedEncryptedInRoom(room_id: String, mapper: (
    id: Long,
    event_id: String,
    room_id_: String,
    type: String,
    content: String?,
    prev_content: String?,
    is_useless: Boolean,
    state_key: String?,
    origin_server_ts: Long?,
    sender: String?,
    send_state_details: String?,
    age: Long?,
    unsigned_data: String?,
    redacts: String?,
    decryption_result_json: String?,
    age_local_ts: Long?,
    is_root_thread: Boolean?,
    root_thread_event_id: String?,
    number_of_threads: Int?,
    thread_summary_latest_timeline_id: Long?,
    is_verification_state_dirty: Boolean?,
    send_state_str: String?,
    thread_notification_state_str: String?,
    decryption_error_code: String?,
    decryption_error_reason: String?,
  ) -> T): Query<T> = SelectUndecryptedEncryptedInRoomQuery(queries, room_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getBoolean(6)!!,
      cursor.getString(7),
      cursor.getLong(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getLong(11),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getLong(15),
      cursor.getBoolean(16),
      cursor.getString(17),
      cursor.getLong(18)?.toInt(),
      cursor.getLong(19),
      cursor.getBoolean(20),
      cursor.getString(21),
      cursor.getString(22),
      cursor.getString(23),
      cursor.getString(24)
    )
  }

  /**
   * The column reads match selectUndecryptedEncryptedInRoom position for position, so both return
   * the same nullable and Boolean shapes.
   */
  public fun <T : Any> selectThreadRelatedCandidatesInRoom(room_id: String, mapper: (
    id: Long,
    event_id: String,
    room_id_: String,
    type: String,
    content: String?,
    prev_content: String?,
    is_useless: Boolean,
    state_key: String?,
    origin_server_ts: Long?,
    sender: String?,
    send_state_details: String?,
    age: Long?,
    unsigned_data: String?,
    redacts: String?,
    decryption_result_json: String?,
    age_local_ts: Long?,
    is_root_thread: Boolean?,
    root_thread_event_id: String?,
    number_of_threads: Int?,
    thread_summary_latest_timeline_id: Long?,
    is_verification_state_dirty: Boolean?,
    send_state_str: String?,
    thread_notification_state_str: String?,
    decryption_error_code: String?,
    decryption_error_reason: String?,
  ) -> T): Query<T> = SelectThreadRelatedCandidatesInRoomQuery(queries, room_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getBoolean(6)!!,
      cursor.getString(7),
      cursor.getLong(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getLong(11),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getLong(15),
      cursor.getBoolean(16),
      cursor.getString(17),
      cursor.getLong(18)?.toInt(),
      cursor.getLong(19),
      cursor.getBoolean(20),
      cursor.getString(21),
      cursor.getString(22),
      cursor.getString(23),
      cursor.getString(24)
    )
  }

  /**
   * EventEntity takes all 25 values positionally. Its field order must therefore match the SELECT
   * list in SelectThreadRelatedCandidatesInRoomQuery.
   */
  public fun selectThreadRelatedCandidatesInRoom(room_id: String): Query<EventEntity> = selectThreadRelatedCandidatesInRoom(room_id) { id, event_id, room_id_, type, content, prev_content, is_useless, state_key, origin_server_ts, sender, send_state_details, age, unsigned_data, redacts, decryption_result_json, age_local_ts, is_root_thread, root_thread_event_id, number_of_threads, thread_summary_latest_timeline_id, is_verification_state_dirty, send_state_str, thread_notification_state_str, decryption_error_code, decryption_error_reason ->
    EventEntity(
      id,
      event_id,
      room_id_,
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
   * The mapper receives a nullable root id because the column is declared nullable, even though
   * the IN filter decides which values can appear.
   */
  public fun <T : Any> selectThreadRootsAmong(
    room_id: String,
    root_thread_event_id: Collection<String>,
    mapper: (root_thread_event_id: String?) -> T,
  ): Query<T> = SelectThreadRootsAmongQuery(queries, room_id, root_thread_event_id) { cursor ->
    mapper(
      cursor.getString(0)
    )
  }

  /**
   * The `!!` holds for every returned row, because a NULL root_thread_event_id can never satisfy
   * the SQL's IN test, so no NULL row comes back.
   */
  public fun selectThreadRootsAmong(room_id: String, root_thread_event_id: Collection<String>): Query<String> = selectThreadRootsAmong(room_id, root_thread_event_id) { root_thread_event_id_ ->
    root_thread_event_id_!!
  }

  /**
   * The query takes no arguments and returns each room once, because of the DISTINCT in
   * SelectRoomsWithUndecryptedEncryptedQuery.
   */
  public fun <T : Any> selectRoomsWithUndecryptedEncrypted(mapper: (room_id: String) -> T):
      Query<T> = SelectRoomsWithUndecryptedEncryptedQuery(queries) { cursor ->
    mapper(
      cursor.getString(0)!!
    )
  }

  /**
   * This overload returns the room_id strings as they are.
   */
  public fun selectRoomsWithUndecryptedEncrypted(): Query<String> = selectRoomsWithUndecryptedEncrypted { room_id ->
    room_id
  }

  /**
   * Both root_thread_event_id and sender are nullable, and the SQL text depends on them, so the
   * same object always produces the same statement shape.
   */
  class SelectThreadParticipationQuery<out T : Any>(
    private val queries: RoomQueries,
    public val room_id: String,
    public val root_thread_event_id: String?,
    public val sender: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    private val driver get() = queries.driver
    override fun addListener(listener: Listener) {
      driver.addListener("event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("event", listener = listener)
    }

    /**
     * Example: with root_thread_event_id = null and a non-null sender, the WHERE clause reads
     * `root_thread_event_id IS ? AND sender = ?`, so the NULL binding matches rows that have no
     * thread root.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT event_id FROM event WHERE room_id = ? AND root_thread_event_id ${ if (root_thread_event_id == null) "IS" else "=" } ? AND sender ${ if (sender == null) "IS" else "=" } ? LIMIT 1
    """.trimMargin(), mapper, 3) {
      // bindString takes a nullable value, so a null root or sender is bound as SQL NULL at
      // indexes 1 and 2.
      bindString(0, room_id)
      bindString(1, root_thread_event_id)
      bindString(2, sender)
    }

    override fun toString(): String = "Event.sq:selectThreadParticipation"
  }

  /**
   * The operator before the placeholder comes from the root's nullness, the same way as in
   * SelectThreadParticipationQuery, but only two values are bound.
   */
  class SelectThreadRepliesForRootQuery<out T : Any>(
    private val queries: RoomQueries,
    public val room_id: String,
    public val root_thread_event_id: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    private val driver get() = queries.driver
    override fun addListener(listener: Listener) {
      driver.addListener("event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("event", listener = listener)
    }

    /**
     * GROUP BY event_id returns one row per event_id. If one id is stored more than once in the
     * room, SQLite takes unsigned_data from one of those rows.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT event_id, unsigned_data FROM event WHERE room_id = ? AND root_thread_event_id ${ if (root_thread_event_id == null) "IS" else "=" } ? GROUP BY event_id
    """.trimMargin(), mapper, 2) {
      bindString(0, room_id)
      bindString(1, root_thread_event_id)
    }

    override fun toString(): String = "Event.sq:selectThreadRepliesForRoot"
  }

  /**
   * Select all undecrypted event for the given room.
   */
  class SelectUndecryptedEncryptedInRoomQuery<out T : Any>(
    private val queries: RoomQueries,
    public val room_id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * As in the other classes, the driver is read through the shared queries object each time it
     * is needed.
     */
    private val driver get() = queries.driver
    /**
     * This fixed type value is bound as the second parameter, so only events of this type are
     * returned.
     */
    public val type: String = "m.room.encrypted"

    override fun addListener(listener: Listener) {
      driver.addListener("event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("event", listener = listener)
    }

    /**
     * A row counts as undecrypted when decryption_result_json IS NULL. Any non-NULL value,
     * including an empty JSON string, excludes the row.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT event.id, event.event_id, event.room_id, event.type, event.content, event.prev_content, event.is_useless, event.state_key, event.origin_server_ts, event.sender, event.send_state_details, event.age, event.unsigned_data, event.redacts, event.decryption_result_json, event.age_local_ts, event.is_root_thread, event.root_thread_event_id, event.number_of_threads, event.thread_summary_latest_timeline_id, event.is_verification_state_dirty, event.send_state_str, event.thread_notification_state_str, event.decryption_error_code, event.decryption_error_reason FROM event WHERE room_id = ? AND type = ? AND decryption_result_json IS NULL
    """.trimMargin(), mapper, 2) {
      bindString(0, room_id)
      bindString(1, type)
    }

    override fun toString(): String = "Event.sq:selectUndecryptedEncryptedInRoom"
  }

  /**
   * The rows returned are the room's redactions plus unthreaded events whose text mentions
   * rel_type. They come back newest first.
   */
  class SelectThreadRelatedCandidatesInRoomQuery<out T : Any>(
    private val queries: RoomQueries,
    public val room_id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    private val driver get() = queries.driver
    /**
     * This type is bound as the second parameter, so every redaction event in the room is included
     * whatever its thread fields hold.
     */
    public val type: String = "m.room.redaction"

    override fun addListener(listener: Listener) {
      driver.addListener("event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("event", listener = listener)
    }

    /**
     * SQLite LIKE is case-insensitive for ASCII, so '%rel_type%' also matches other
     * capitalizations. A NULL content or decryption_result_json makes that LIKE test NULL, which
     * counts as false. In DESC order, rows with a NULL origin_server_ts come last.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT event.id, event.event_id, event.room_id, event.type, event.content, event.prev_content, event.is_useless, event.state_key, event.origin_server_ts, event.sender, event.send_state_details, event.age, event.unsigned_data, event.redacts, event.decryption_result_json, event.age_local_ts, event.is_root_thread, event.root_thread_event_id, event.number_of_threads, event.thread_summary_latest_timeline_id, event.is_verification_state_dirty, event.send_state_str, event.thread_notification_state_str, event.decryption_error_code, event.decryption_error_reason FROM event WHERE room_id = ? AND
    |    (type = ? OR (root_thread_event_id IS NULL AND
    |        (content LIKE '%rel_type%' OR decryption_result_json LIKE '%rel_type%')))
    |ORDER BY origin_server_ts DESC
    """.trimMargin(), mapper, 2) {
      // Only two bindings are needed because the rel_type patterns are literals in the SQL.
      bindString(0, room_id)
      bindString(1, type)
    }

    override fun toString(): String = "Event.sq:selectThreadRelatedCandidatesInRoom"
  }

  /**
   * The result is the subset of the given root ids that have at least one stored event in the
   * room, each listed once.
   */
  class SelectThreadRootsAmongQuery<out T : Any>(
    private val queries: RoomQueries,
    public val room_id: String,
    public val root_thread_event_id: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    private val driver get() = queries.driver
    private fun createArguments(count: Int) = queries.createQueryArguments(count)
    override fun addListener(listener: Listener) {
      driver.addListener("event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("event", listener = listener)
    }

    /**
     * parameters is size + 1 because room_id comes before the IN list. For two roots there are 3
     * placeholders.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT DISTINCT root_thread_event_id FROM event WHERE room_id = ? AND root_thread_event_id IN ${ createArguments(count = root_thread_event_id.size) }
    """.trimMargin(), mapper, root_thread_event_id.size + 1) {
      // The running index binds room_id at 0 and then each root id in iteration order from 1. Root
      // ids ["a", "b"] land at indexes 1 and 2.
      var parameterIndex = 0
      bindString(parameterIndex++, room_id)
      root_thread_event_id.forEach {
              bindString(parameterIndex++, it)
          }
    }

    override fun toString(): String = "Event.sq:selectThreadRootsAmong"
  }

  /**
   * This class has no constructor arguments besides the mapper, because the only parameter is the
   * fixed type below.
   */
  class SelectRoomsWithUndecryptedEncryptedQuery<out T : Any>(
    private val queries: RoomQueries,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    private val driver get() = queries.driver
    /**
     * This value is bound at index 0, so only events of this type are checked for a missing
     * decryption result.
     */
    public val type: String = "m.room.encrypted"

    override fun addListener(listener: Listener) {
      driver.addListener("event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("event", listener = listener)
    }

    /**
     * DISTINCT gives one row per room, however many undecrypted events it holds.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT DISTINCT room_id FROM event WHERE type = ? AND decryption_result_json IS NULL
    """.trimMargin(), mapper, 1) {
      bindString(0, type)
    }

    override fun toString(): String = "Event.sq:selectRoomsWithUndecryptedEncrypted"
  }

    /**
     * This class pages through the whole table by primary key. It returns the rows with id greater
     * than `id`, in ascending id order, with at most `value` rows. Example: id = 100 and value =
     * 50 give rows 101 onward, at most 50. Passing the last returned id as the next `id` continues
     * where the previous page stopped.
     */
    public class SelectForIndexAfterIdQuery<out T : Any>(
        @JvmField
        public val queries: RoomQueries,
        @JvmField
        public val id: Long,
        @JvmField
        public val value: Long,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Query.Listener) {
            queries.driver.addListener("event", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            queries.driver.removeListener("event", listener = listener)
        }

        /**
         * The cast throws ClassCastException if the shared driver is any other SqlDriver. The call
         * uses FrameworkSqliteDriver's executeQuery form, which takes the SQL, the mapper and a
         * binder.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            return (queries.driver as FrameworkSqliteDriver).executeQuery(
                "SELECT event.id, event.event_id, event.room_id, event.type, event.content, event.prev_content, event.is_useless, event.state_key, event.origin_server_ts, event.sender, event.send_state_details, event.age, event.unsigned_data, event.redacts, event.decryption_result_json, event.age_local_ts, event.is_root_thread, event.root_thread_event_id, event.number_of_threads, event.thread_summary_latest_timeline_id, event.is_verification_state_dirty, event.send_state_str, event.thread_notification_state_str, event.decryption_error_code, event.decryption_error_reason FROM event WHERE id > ? ORDER BY id ASC LIMIT ?",
                mapper,
            ) {
                // Index 0 is the lower id bound and index 1 is the LIMIT. Swapping them would page
                // from the wrong place.
                bindLong(0, id)
                bindLong(1, value)
            }
        }

        override fun toString(): String = "Event.sq:selectForIndexAfterId"
    }

    /**
     * The query selects the constant 1 with LIMIT 1, so a row in the result only means that the
     * room has a redaction event pointing at `redacts`.
     */
    public class SelectHasRedactionOfQuery<out T : Any>(
        @JvmField
        public val queries: RoomQueries,
        @JvmField
        public val room_id: String,
        @JvmField
        public val redacts: String?,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        @JvmField
        public val type: String = "m.room.redaction"

        override fun addListener(listener: Query.Listener) {
            queries.driver.addListener("event", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            queries.driver.removeListener("event", listener = listener)
        }

        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            // The property is copied into a local once, so the operator choice and the bound value
            // come from the same read.
            val redactsValue = redacts
            // NULL only matches with IS, not with =
            val redacts_isNull = redactsValue == null
            // The IS/= choice is made in the string here. Example: redacts = null produces
            // `redacts IS ? LIMIT 1`, and binding null at index 2 matches redaction rows that have
            // no target.
            return (queries.driver as FrameworkSqliteDriver).executeQuery(
                "SELECT 1 FROM event WHERE room_id = ? AND type = ? AND redacts " +
                    (if (redacts_isNull) "IS" else "=") + " ? LIMIT 1",
                mapper,
            ) {
                bindString(0, room_id)
                bindString(1, type)
                bindString(2, redactsValue)
            }
        }

        override fun toString(): String = "Event.sq:selectHasRedactionOf"
    }

    /**
     * The query returns only the table's id column for one event in one room. LIMIT 1 caps the
     * result at a single row.
     */
    public class SelectIdByEventIdInRoomQuery<out T : Any>(
        @JvmField
        public val queries: RoomQueries,
        @JvmField
        public val room_id: String,
        @JvmField
        public val event_id: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Query.Listener) {
            queries.driver.addListener("event", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            queries.driver.removeListener("event", listener = listener)
        }

        /**
         * This uses the FrameworkSqliteDriver cast like its neighbours, and binds room_id before
         * event_id in SQL order.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = (queries.driver as FrameworkSqliteDriver).executeQuery(
            "SELECT id FROM event WHERE room_id = ? AND event_id = ? LIMIT 1",
            mapper,
        ) {
            bindString(0, room_id)
            bindString(1, event_id)
        }

        override fun toString(): String = "Event.sq:selectIdByEventIdInRoom"
    }

    /**
     * The query returns the one reply in the thread with the greatest origin_server_ts. When
     * several replies share that timestamp, the lowest id among them is returned because of `id
     * ASC`.
     */
    public class SelectLatestThreadReplyQuery<out T : Any>(
        @JvmField
        public val queries: RoomQueries,
        @JvmField
        public val room_id: String?,
        @JvmField
        public val root_thread_event_id: String?,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Query.Listener) {
            queries.driver.addListener("event", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            queries.driver.removeListener("event", listener = listener)
        }

        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            val root_thread_event_idValue = root_thread_event_id
            // NULL only matches with IS, not with =
            val root_thread_event_id_isNull = root_thread_event_idValue == null
            // The SQL is assembled from pieces that start with a newline and `|`. trimMargin
            // strips the margins and the blank first and last lines before the statement is sent.
            return (queries.driver as FrameworkSqliteDriver).executeQuery(
                ("\n    |SELECT event.id, event.event_id, event.room_id, event.type, event.content, event.prev_content, event.is_useless, event.state_key, event.origin_server_ts, event.sender, event.send_state_details, event.age, event.unsigned_data, event.redacts, event.decryption_result_json, event.age_local_ts, event.is_root_thread, event.root_thread_event_id, event.number_of_threads, event.thread_summary_latest_timeline_id, event.is_verification_state_dirty, event.send_state_str, event.thread_notification_state_str, event.decryption_error_code, event.decryption_error_reason FROM event WHERE room_id = ? AND root_thread_event_id " +
                    (if (root_thread_event_id_isNull) "IS" else "=") + " ?\n    |ORDER BY origin_server_ts DESC, id ASC LIMIT 1\n    ").trimMargin(),
                mapper,
            ) {
                // Index 0 is room_id and index 1 is the root id copied into a local above, so a
                // null root is bound as NULL to match the IS form.
                bindString(0, room_id)
                bindString(1, root_thread_event_idValue)
            }
        }

        override fun toString(): String = "Event.sq:selectLatestThreadReply"
    }

    /**
     * The query returns up to `value` membership events for one state_key in the room, newest
     * origin_server_ts first.
     */
    public class SelectRecentStateOfKeyQuery<out T : Any>(
        @JvmField
        public val queries: RoomQueries,
        @JvmField
        public val room_id: String,
        @JvmField
        public val state_key: String?,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        /**
         * This type is bound at index 1, so only events of this type are considered.
         */
        @JvmField
        public val type: String = "m.room.member"

        /**
         * This value fills the LIMIT placeholder at index 3, so at most 6 rows come back.
         */
        @JvmField
        public val value: Long = 6.toLong()

        override fun addListener(listener: Query.Listener) {
            queries.driver.addListener("event", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            queries.driver.removeListener("event", listener = listener)
        }

        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            val state_keyValue = state_key
            // NULL only matches with IS, not with =
            val state_key_isNull = state_keyValue == null
            // The operator for state_key is chosen from the local copy, and the LIMIT placeholder
            // follows ORDER BY, which is why the limit is the last binding.
            return (queries.driver as FrameworkSqliteDriver).executeQuery(
                "SELECT event.id, event.event_id, event.room_id, event.type, event.content, event.prev_content, event.is_useless, event.state_key, event.origin_server_ts, event.sender, event.send_state_details, event.age, event.unsigned_data, event.redacts, event.decryption_result_json, event.age_local_ts, event.is_root_thread, event.root_thread_event_id, event.number_of_threads, event.thread_summary_latest_timeline_id, event.is_verification_state_dirty, event.send_state_str, event.thread_notification_state_str, event.decryption_error_code, event.decryption_error_reason FROM event WHERE room_id = ? AND type = ? AND state_key " +
                    (if (state_key_isNull) "IS" else "=") + " ? ORDER BY origin_server_ts DESC LIMIT ?",
                mapper,
            ) {
                // The binding order follows the SQL: room_id, type, state_key, then the limit.
                bindString(0, room_id)
                bindString(1, type)
                bindString(2, state_keyValue)
                bindLong(3, value)
            }
        }

        override fun toString(): String = "Event.sq:selectRecentStateOfKey"
    }

    /**
     * The result is each event id that is targeted by at least one redaction in the room, listed
     * once. Redactions without a target are excluded by the IS NOT NULL filter.
     */
    public class SelectRedactionTargetsInRoomQuery<out T : Any>(
        @JvmField
        public val queries: RoomQueries,
        @JvmField
        public val room_id: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        @JvmField
        public val type: String = "m.room.redaction"

        override fun addListener(listener: Query.Listener) {
            queries.driver.addListener("event", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            queries.driver.removeListener("event", listener = listener)
        }

        /**
         * DISTINCT removes repeats when several redactions target the same event.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = (queries.driver as FrameworkSqliteDriver).executeQuery(
            "SELECT DISTINCT redacts FROM event WHERE room_id = ? AND type = ? AND redacts IS NOT NULL",
            mapper,
        ) {
            bindString(0, room_id)
            bindString(1, type)
        }

        override fun toString(): String = "Event.sq:selectRedactionTargetsInRoom"
    }

/**
 * Unlike the classes just above, this one calls executeQuery on the plain SqlDriver, passing a
 * null identifier and an explicit parameter count.
 */
class SelectEventIdsByRoomAndSenderQuery<out T : Any>(
    private val queries: RoomQueries,
    val room_id: String,
    val sender: String?,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {

    override fun addListener(listener: Query.Listener) {
        queries.driver.addListener("event", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
        queries.driver.removeListener("event", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        // GROUP BY event_id gives one row per event id. If an id is stored more than once, SQLite
        // takes the other columns from one of its rows.
        return queries.driver.executeQuery(
            null,
            // A null sender only matches with IS, not with =
            """SELECT event_id, type, state_key, unsigned_data, origin_server_ts FROM event WHERE room_id = ? AND sender ${ if (sender == null) "IS" else "=" } ? GROUP BY event_id""",
            mapper,
            2,
        ) {
            // A null sender is bound as SQL NULL at index 1, which the IS form in the SQL can
            // match.
            bindString(0, room_id)
            bindString(1, sender)
        }
    }

    /**
     * The label names this query for logging and debugging.
     */
    override fun toString() = "Event.sq:selectEventIdsByRoomAndSender"
}
}

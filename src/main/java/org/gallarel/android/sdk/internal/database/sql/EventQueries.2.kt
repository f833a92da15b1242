package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class EventQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Delete the event with the given id in the given room.
   */
  public fun deleteByEventIdInRoom(room_id: String, event_id: String) {
    // The delete and the notification below use the same identifier, which the driver uses to
    // cache the prepared statement.
    driver.execute(-1_503_462_225, """DELETE FROM event WHERE room_id = ? AND event_id = ?""", 2) {
      bindString(0, room_id)
      bindString(1, event_id)
    }
    // Every query in this class listens on the "event" key. Emitting it after the delete makes all
    // of them re-run, not only those in the affected room.
    notifyQueries(-1_503_462_225) { emit ->
      emit("event")
    }
  }

  /**
   * LIMIT 1 means the result has at most one row, so callers can treat a non-empty result as "this
   * sender has posted in this thread".
   */
  public fun <T : Any> selectThreadParticipation(
    room_id: String,
    root_thread_event_id: String?,
    sender: String?,
    mapper: (event_id: String) -> T,
  ): Query<T> = SelectThreadParticipationQuery(room_id, root_thread_event_id, sender) { cursor ->
    mapper(
      cursor.getString(0)!!
    )
  }

  /**
   * Convenience overload that returns event ids unchanged.
   */
  public fun selectThreadParticipation(
    room_id: String,
    root_thread_event_id: String?,
    sender: String?,
  ): Query<String> = selectThreadParticipation(room_id, root_thread_event_id, sender) { event_id ->
    event_id
  }

  public fun <T : Any> selectThreadRepliesForRoot(room_id: String, root_thread_event_id: String?, mapper: (
    event_id: String,
    unsigned_data: String?,
  ) -> T): Query<T> = SelectThreadRepliesForRootQuery(room_id, root_thread_event_id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)
    )
  }

  public fun selectThreadRepliesForRoot(room_id: String, root_thread_event_id: String?): Query<SelectThreadRepliesForRoot> = selectThreadRepliesForRoot(room_id, root_thread_event_id) { event_id, unsigned_data ->
    SelectThreadRepliesForRoot(
      event_id,
      unsigned_data
    )
  }

  /**
   * Cursor indexes 0 to 24 must stay in the same order as the column list in the SELECT. Only id,
   * event_id, room_id, type and is_useless are unwrapped with `!!`, so a NULL in any of them
   * throws. number_of_threads is read as a Long and narrowed with `toInt()`, which wraps values
   * outside the Int range.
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
  ) -> T): Query<T> = SelectUndecryptedEncryptedInRoomQuery(room_id) { cursor ->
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
   * Same column layout and nullability as the undecrypted-events query above. The two lists must
   * be changed together.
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
  ) -> T): Query<T> = SelectThreadRelatedCandidatesInRoomQuery(room_id) { cursor ->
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
   * Builds one EventEntity per row, passing the fields in column order.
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

  public fun <T : Any> selectThreadRootsAmong(
    room_id: String,
    root_thread_event_id: Collection<String>,
    mapper: (root_thread_event_id: String?) -> T,
  ): Query<T> = SelectThreadRootsAmongQuery(room_id, root_thread_event_id) { cursor ->
    mapper(
      cursor.getString(0)
    )
  }

  /**
   * Returns the subset of the given ids that already appear as a thread root in this room, each id
   * once.
   */
  public fun selectThreadRootsAmong(room_id: String, root_thread_event_id: Collection<String>): Query<String?> = selectThreadRootsAmong(room_id, root_thread_event_id) { root_thread_event_id_ ->
    root_thread_event_id_
  }

  public fun <T : Any> selectRoomsWithUndecryptedEncrypted(mapper: (room_id: String) -> T):
      Query<T> = SelectRoomsWithUndecryptedEncryptedQuery { cursor ->
    mapper(
      cursor.getString(0)!!
    )
  }

  public fun selectRoomsWithUndecryptedEncrypted(): Query<String> = selectRoomsWithUndecryptedEncrypted { room_id ->
    room_id
  }

  private inner class SelectThreadParticipationQuery<out T : Any>(
    public val room_id: String,
    public val root_thread_event_id: String?,
    public val sender: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * A listener is keyed by table name only. Any change notified for "event" triggers it,
     * whatever room or thread changed.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("event", listener = listener)
    }

    /**
     * `= NULL` is never true in SQL, so a null argument switches the operator to `IS`, which does
     * match NULL. Because the statement text then depends on which arguments are null, no fixed
     * statement identifier is passed and the statement is not cached under one.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT event_id FROM event WHERE room_id = ? AND root_thread_event_id ${ if (root_thread_event_id == null) "IS" else "=" } ? AND sender ${ if (sender == null) "IS" else "=" } ? LIMIT 1
    """.trimMargin(), mapper, 3) {
      // Binding order must follow the placeholder order: room, then root thread id, then sender. A
      // null is bound as SQL NULL, which pairs with the `IS` chosen above.
      bindString(0, room_id)
      bindString(1, root_thread_event_id)
      bindString(2, sender)
    }

    override fun toString(): String = "Event.sq:selectThreadParticipation"
  }

  private inner class SelectThreadRepliesForRootQuery<out T : Any>(
    public val room_id: String,
    public val root_thread_event_id: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("event", listener = listener)
    }

    /**
     * GROUP BY returns each event_id once. If several rows share an id, SQLite takes unsigned_data
     * from one of them.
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
  private inner class SelectUndecryptedEncryptedInRoomQuery<out T : Any>(
    public val room_id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * The event type is fixed here and bound as a parameter, so callers cannot query other types
     * through this class.
     */
    public val type: String = "m.room.encrypted"

    override fun addListener(listener: Listener) {
      driver.addListener("event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("event", listener = listener)
    }

    /**
     * A row counts as undecrypted when it has this event type and no stored decryption result.
     * Storing any decryption_result_json removes it from this query.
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

  private inner class SelectThreadRelatedCandidatesInRoomQuery<out T : Any>(
    public val room_id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Bound as the `type = ?` argument, so redaction events are selected whatever their thread
     * columns hold.
     */
    public val type: String = "m.room.redaction"

    override fun addListener(listener: Listener) {
      driver.addListener("event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("event", listener = listener)
    }

    /**
     * Redactions are always returned. Other rows are returned only when they have no thread root
     * yet and the raw content or the decrypted JSON contains the text "rel_type" anywhere. This is
     * a substring match, so callers receive candidates that they still have to parse.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT event.id, event.event_id, event.room_id, event.type, event.content, event.prev_content, event.is_useless, event.state_key, event.origin_server_ts, event.sender, event.send_state_details, event.age, event.unsigned_data, event.redacts, event.decryption_result_json, event.age_local_ts, event.is_root_thread, event.root_thread_event_id, event.number_of_threads, event.thread_summary_latest_timeline_id, event.is_verification_state_dirty, event.send_state_str, event.thread_notification_state_str, event.decryption_error_code, event.decryption_error_reason FROM event WHERE room_id = ? AND
    |    (type = ? OR (root_thread_event_id IS NULL AND
    |        (content LIKE '%rel_type%' OR decryption_result_json LIKE '%rel_type%')))
    |ORDER BY origin_server_ts DESC
    """.trimMargin(), mapper, 2) {
      bindString(0, room_id)
      bindString(1, type)
    }

    override fun toString(): String = "Event.sq:selectThreadRelatedCandidatesInRoom"
  }

  private inner class SelectThreadRootsAmongQuery<out T : Any>(
    public val room_id: String,
    public val root_thread_event_id: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("event", listener = listener)
    }

    /**
     * `createArguments` expands to one placeholder per id, so the declared parameter count is the
     * collection size plus one for room_id. For example, three ids give four parameters.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT DISTINCT root_thread_event_id FROM event WHERE room_id = ? AND root_thread_event_id IN ${ createArguments(count = root_thread_event_id.size) }
    """.trimMargin(), mapper, root_thread_event_id.size + 1) {
      // room_id takes index 0, and the ids follow from index 1 in the collection's iteration
      // order.
      var parameterIndex = 0
      bindString(parameterIndex++, room_id)
      root_thread_event_id.forEach {
              bindString(parameterIndex++, it)
          }
    }

    override fun toString(): String = "Event.sq:selectThreadRootsAmong"
  }

  private inner class SelectRoomsWithUndecryptedEncryptedQuery<out T : Any>(
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public val type: String = "m.room.encrypted"

    override fun addListener(listener: Listener) {
      driver.addListener("event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("event", listener = listener)
    }

    /**
     * DISTINCT returns each room once, however many undecrypted events it holds.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT DISTINCT room_id FROM event WHERE type = ? AND decryption_result_json IS NULL
    """.trimMargin(), mapper, 1) {
      bindString(0, type)
    }

    override fun toString(): String = "Event.sq:selectRoomsWithUndecryptedEncrypted"
  }
}

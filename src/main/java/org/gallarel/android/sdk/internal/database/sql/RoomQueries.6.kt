package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

/**
 * Every method casts the driver to FrameworkSqliteDriver, so building this class with any other
 * SqlDriver compiles but throws ClassCastException on the first write. Each write is followed by
 * notifyQueries for the table it touched. Inside a transaction, TransacterImpl holds those
 * notifications until commit.
 */
public class RoomQueries(
    driver: SqlDriver,
    // Selects which merged query class a shared method like upsert() acts as
    public val classId: Int,
) : TransacterImpl(driver) {
  /**
   * Storing a decrypted state event clears any earlier decryption error and resets
   * is_verification_state_dirty to 0 in the same statement, so a row never shows both a result and
   * an error.
   */
  public fun updateDecryptedStateByEventId(
    type: String?,
    stateKey: String?,
    content: String?,
    prevContent: String?,
    decryptionResultJson: String?,
    eventId: String?,
  ) {
    (driver as FrameworkSqliteDriver).execute(817153388, """
        |UPDATE event SET type = ?, state_key = ?, content = ?, prev_content = ?, decryption_result_json = ?,
        |decryption_error_code = NULL, decryption_error_reason = NULL, is_verification_state_dirty = 0
        |WHERE event_id = ?
        """.trimMargin()) {
      bindString(0, type)
      bindString(1, stateKey)
      bindString(2, content)
      bindString(3, prevContent)
      bindString(4, decryptionResultJson)
      bindString(5, eventId)
    }
    // Notifying after execute means observers of "event" re-query only once the new row values are
    // written.
    notifyQueries(817153388) { emit -> emit("event") }
  }

  /**
   * Only the error columns change here; decryption_result_json and is_verification_state_dirty
   * keep whatever they held before.
   */
  public fun updateDecryptionErrorByEventId(
    decryptionErrorCode: String?,
    decryptionErrorReason: String?,
    event_id: String,
  ) {
    (driver as FrameworkSqliteDriver).execute(2109329022,
        """UPDATE event SET decryption_error_code = ?, decryption_error_reason = ? WHERE event_id = ?""") {
      bindString(0, decryptionErrorCode)
      bindString(1, decryptionErrorReason)
      bindString(2, event_id)
    }
    notifyQueries(2109329022) { emit -> emit("event") }
  }

  /**
   * The same clearing rule as updateDecryptedStateByEventId applies: a new result wipes both error
   * columns and the dirty flag.
   */
  public fun updateDecryptionResultByEventId(decryptionResultJson: String?,
      eventId: String?) {
    (driver as FrameworkSqliteDriver).execute(-494708807, """
        |UPDATE event SET decryption_result_json = ?, decryption_error_code = NULL, decryption_error_reason = NULL,
        |is_verification_state_dirty = 0 WHERE event_id = ?
        """.trimMargin()) {
      bindString(0, decryptionResultJson)
      bindString(1, eventId)
    }
    notifyQueries(-494708807) { emit -> emit("event") }
  }

  public fun updateDirectInfo(
    isDirect: Long,
    directUserId: String?,
    room_id: String,
  ) {
    (driver as FrameworkSqliteDriver).execute(546054549,
        """UPDATE room_summary SET is_direct = ?, direct_user_id = ? WHERE room_id = ?""") {
      bindLong(0, isDirect)
      bindString(1, directUserId)
      bindString(2, room_id)
    }
    notifyQueries(546054549) { emit -> emit("room_summary") }
  }

  public fun updateDirectUserPresence(directUserPresenceUserId: String?,
      directUserId: String?) {
    (driver as FrameworkSqliteDriver).execute(null,
        """UPDATE room_summary SET direct_user_presence_user_id = ? WHERE direct_user_id = ?""") {
      bindString(0, directUserPresenceUserId)
      bindString(1, directUserId)
    }
    notifyQueries(-1212098611) { emit -> emit("room_summary") }
  }

  /**
   * The match needs both room_id and event_id. If roomId or eventId is null, it binds SQL NULL, "=
   * NULL" is never true, and no row is updated.
   */
  public fun updateEchoByEventId(
    type: String?,
    content: String?,
    send_state_str: String,
    sendStateDetails: String?,
    decryptionResultJson: String?,
    decryptionErrorCode: String?,
    decryptionErrorReason: String?,
    roomId: String?,
    eventId: String?,
  ) {
    (driver as FrameworkSqliteDriver).execute(-128682996, """
        |UPDATE event SET type = ?, content = ?, send_state_str = ?, send_state_details = ?, decryption_result_json = ?,
        |decryption_error_code = ?, decryption_error_reason = ? WHERE room_id = ? AND event_id = ?
        """.trimMargin()) {
      bindString(0, type)
      bindString(1, content)
      bindString(2, send_state_str)
      bindString(3, sendStateDetails)
      bindString(4, decryptionResultJson)
      bindString(5, decryptionErrorCode)
      bindString(6, decryptionErrorReason)
      // Bind index 7 is the room_id placeholder in the WHERE clause, not a SET column.
      bindString(7, roomId)
      bindString(8, eventId)
    }
    notifyQueries(-128682996) { emit -> emit("event") }
  }

  public fun updateEncryptionTrustLevel(roomEncryptionTrustLevelStr: String?,
      roomId: String?) {
    (driver as FrameworkSqliteDriver).execute(-1357024307,
        """UPDATE room_summary SET room_encryption_trust_level_str = ? WHERE room_id = ?""") {
      bindString(0, roomEncryptionTrustLevelStr)
      bindString(1, roomId)
    }
    notifyQueries(-1357024307) { emit -> emit("room_summary") }
  }

  public fun updateHiddenFromUser(
    isHiddenFromUser: Long,
    room_id: String,
  ) {
    (driver as FrameworkSqliteDriver).execute(1962423485,
        """UPDATE room_summary SET is_hidden_from_user = ? WHERE room_id = ?""") {
      bindLong(0, isHiddenFromUser)
      bindString(1, room_id)
    }
    notifyQueries(1962423485) { emit -> emit("room_summary") }
  }

  /**
   * A null lastActivityTime binds SQL NULL and so clears the column rather than leaving it
   * unchanged.
   */
  public fun updateLastActivityTime(lastActivityTime: Long?, room_id: String) {
    (driver as FrameworkSqliteDriver).execute(1612126992,
        """UPDATE room_summary SET last_activity_time = ? WHERE room_id = ?""") {
      bindLong(0, lastActivityTime)
      bindString(1, room_id)
    }
    notifyQueries(1612126992) { emit -> emit("room_summary") }
  }

  public fun updateLastBackward(
    isLastBackward: Long,
    id: Long,
  ) {
    (driver as FrameworkSqliteDriver).execute(-1353372135,
        """UPDATE chunk SET is_last_backward = ? WHERE id = ?""") {
      bindLong(0, isLastBackward)
      bindLong(1, id)
    }
    notifyQueries(-1353372135) { emit -> emit("chunk") }
  }

  public fun updateLastForward(
    isLastForward: Long,
    id: Long,
  ) {
    (driver as FrameworkSqliteDriver).execute(-512159281,
        """UPDATE chunk SET is_last_forward = ? WHERE id = ?""") {
      bindLong(0, isLastForward)
      bindLong(1, id)
    }
    notifyQueries(-512159281) { emit -> emit("chunk") }
  }

  public fun updateMarkedUnread(markedUnread: Long, room_id: String) {
    (driver as FrameworkSqliteDriver).execute(-610530087,
        """UPDATE room_summary SET marked_unread = ? WHERE room_id = ?""") {
      bindLong(0, markedUnread)
      bindString(1, room_id)
    }
    notifyQueries(-610530087) { emit -> emit("room_summary") }
  }

  /**
   * The parameters are declared as (id, nextToken), but the placeholders come in SQL order, so
   * nextToken is bound at 0 and id at 1.
   */
  public fun updateNextToken(id: Long, nextToken: String?) {
    (driver as FrameworkSqliteDriver).execute(25242950,
        """UPDATE chunk SET next_token = ? WHERE id = ?""") {
      bindString(0, nextToken)
      bindLong(1, id)
    }
    notifyQueries(25242950) { emit -> emit("chunk") }
  }

  /**
   * The binding order is reversed from the parameter order here too: prevToken goes to 0 and id to
   * 1.
   */
  public fun updatePrevToken(id: Long, prevToken: String?) {
    (driver as FrameworkSqliteDriver).execute(-2033410554,
        """UPDATE chunk SET prev_token = ? WHERE id = ?""") {
      bindString(0, prevToken)
      bindLong(1, id)
    }
    notifyQueries(-2033410554) { emit -> emit("chunk") }
  }

  /**
   * Replacing the content drops the decryption result and both error columns, so no stale
   * decrypted payload outlives the pruned content. This matches on the numeric id, not on
   * event_id.
   */
  public fun updatePrunedById(
    id: Long,
    content: String?,
    unsignedData: String?,
  ) {
    (driver as FrameworkSqliteDriver).execute(-457534951, """
        |UPDATE event SET content = ?, unsigned_data = ?, decryption_result_json = NULL,
        |decryption_error_code = NULL, decryption_error_reason = NULL WHERE id = ?
        """.trimMargin()) {
      bindString(0, content)
      bindString(1, unsignedData)
      bindLong(2, id)
    }
    notifyQueries(-457534951) { emit -> emit("event") }
  }

  public fun updateReadMarkerId(readMarkerId: String?, room_id: String) {
    (driver as FrameworkSqliteDriver).execute(-463132535,
        """UPDATE room_summary SET read_marker_id = ? WHERE room_id = ?""") {
      bindString(0, readMarkerId)
      bindString(1, room_id)
    }
    notifyQueries(-463132535) { emit -> emit("room_summary") }
  }

  public fun updateStateByPushKey(state_str: String, push_key: String) {
    (driver as FrameworkSqliteDriver).execute(1355994719,
        """UPDATE pusher SET state_str = ? WHERE push_key = ?""") {
      bindString(0, state_str)
      bindString(1, push_key)
    }
    notifyQueries(1355994719) { emit -> emit("pusher") }
  }

  public fun updateTagFlags(
    isFavourite: Long,
    isLowPriority: Long,
    isServerNotice: Long,
    room_id: String,
  ) {
    (driver as FrameworkSqliteDriver).execute(-800229397, """
        |UPDATE room_summary SET is_favourite = ?, is_low_priority = ?, is_server_notice = ? WHERE room_id = ?
        """.trimMargin()) {
      bindLong(0, isFavourite)
      bindLong(1, isLowPriority)
      bindLong(2, isServerNotice)
      bindString(3, room_id)
    }
    notifyQueries(-800229397) { emit -> emit("room_summary") }
  }

  public fun updateThreadNotificationStateByEventId(thread_notification_state_str: String,
      event_id: String) {
    (driver as FrameworkSqliteDriver).execute(-596012977,
        """UPDATE event SET thread_notification_state_str = ? WHERE event_id = ?""") {
      bindString(0, thread_notification_state_str)
      bindString(1, event_id)
    }
    notifyQueries(-596012977) { emit -> emit("event") }
  }

  public fun updateUnreadCounters(
    notificationCount: Long,
    highlightCount: Long,
    room_id: String,
  ) {
    (driver as FrameworkSqliteDriver).execute(781651236, """
        |UPDATE room_summary SET notification_count = ?, highlight_count = ? WHERE room_id = ?
        """.trimMargin()) {
      bindLong(0, notificationCount)
      bindLong(1, highlightCount)
      bindString(2, room_id)
    }
    notifyQueries(781651236) { emit -> emit("room_summary") }
  }

  public fun updateUnsignedDataById(id: Long, unsignedData: String?) {
    (driver as FrameworkSqliteDriver).execute(1068614686,
        """UPDATE event SET unsigned_data = ? WHERE id = ?""") {
      bindString(0, unsignedData)
      bindLong(1, id)
    }
    notifyQueries(1068614686) { emit -> emit("event") }
  }

  public fun updateUserPresence(userPresenceUserId: String?, userId: String?) {
    (driver as FrameworkSqliteDriver).execute(1734730378,
        """UPDATE room_member_summary SET user_presence_user_id = ? WHERE user_id = ?""") {
      bindString(0, userPresenceUserId)
      bindString(1, userId)
    }
    notifyQueries(1734730378) { emit -> emit("room_member_summary") }
  }

  public fun upsert(first: String, second: String?) {
    // Only classId 18 writes read_marker. Every other value, including ones no caller meant for
    // this method, falls through to scalar_token.
    when (classId) {
      18 -> {
        (driver as FrameworkSqliteDriver).execute(34903569,
            """INSERT OR REPLACE INTO read_marker(room_id, event_id) VALUES (?, ?)""") {
          bindString(0, first)
          bindString(1, second)
        }
        notifyQueries(34903569) { emit -> emit("read_marker") }
      }
      else -> {
        (driver as FrameworkSqliteDriver).execute(-809223226,
            """INSERT OR REPLACE INTO scalar_token(server_url, token) VALUES (?, ?)""") {
          bindString(0, first)
          bindString(1, second)
        }
        notifyQueries(-809223226) { emit -> emit("scalar_token") }
      }
    }
  }

  /**
   * With INSERT OR REPLACE, SQLite deletes the conflicting row before inserting. Any
   * thread_list_page column not listed here goes back to its default when a row for the room
   * already exists.
   */
  public fun upsertPage(room_id: String) {
    (driver as FrameworkSqliteDriver).execute(-1789575420,
        """INSERT OR REPLACE INTO thread_list_page(room_id) VALUES (?)""") { bindString(0, room_id) }
    notifyQueries(-1789575420) { emit -> emit("thread_list_page") }
  }

  public fun upsertPollResponse(
    annotationEventId: String?,
    aggregatedContent: String?,
    closedTime: Long?,
    nbOptions: Long,
    sourceEvents: String?,
    sourceLocalEchoEvents: String?,
    encryptedRelatedEventIds: String?,
  ) {
    (driver as FrameworkSqliteDriver).execute(-1559841931, """
        |INSERT OR REPLACE INTO poll_response_aggregated_summary(annotation_event_id, aggregated_content, closed_time, nb_options, source_events, source_local_echo_events, encrypted_related_event_ids)
        |VALUES (?, ?, ?, ?, ?, ?, ?)
        """.trimMargin()) {
      bindString(0, annotationEventId)
      bindString(1, aggregatedContent)
      bindLong(2, closedTime)
      bindLong(3, nbOptions)
      bindString(4, sourceEvents)
      bindString(5, sourceLocalEchoEvents)
      bindString(6, encryptedRelatedEventIds)
    }
    notifyQueries(-1559841931) { emit -> emit("poll_response_aggregated_summary") }
  }

  /**
   * The caller builds primary_key. If a row with the same key already exists, it is replaced whole
   * rather than merged.
   */
  public fun upsertReceipt(
    primary_key: String,
    event_id: String,
    room_id: String,
    user_id: String,
    threadId: String?,
    originServerTs: Double,
  ) {
    (driver as FrameworkSqliteDriver).execute(1795152349, """
        |INSERT OR REPLACE INTO read_receipt(primary_key, event_id, room_id, user_id, thread_id, origin_server_ts)
        |VALUES (?, ?, ?, ?, ?, ?)
        """.trimMargin()) {
      bindString(0, primary_key)
      bindString(1, event_id)
      bindString(2, room_id)
      bindString(3, user_id)
      bindString(4, threadId)
      // origin_server_ts is bound as a Double, unlike the Long timestamps elsewhere in this class.
      bindDouble(5, originServerTs)
    }
    notifyQueries(1795152349) { emit -> emit("read_receipt") }
  }

  public fun upsertReferences(
    annotation_event_id: String,
    event_id: String,
    content: String?,
    sourceEvents: String?,
    sourceLocalEcho: String?,
  ) {
    (driver as FrameworkSqliteDriver).execute(-258994659, """
        |INSERT OR REPLACE INTO references_aggregated_summary(annotation_event_id, event_id, content, source_events, source_local_echo)
        |VALUES (?, ?, ?, ?, ?)
        """.trimMargin()) {
      bindString(0, annotation_event_id)
      bindString(1, event_id)
      bindString(2, content)
      bindString(3, sourceEvents)
      bindString(4, sourceLocalEcho)
    }
    notifyQueries(-258994659) { emit -> emit("references_aggregated_summary") }
  }

  /**
   * The four sliding-sync methods each write a fixed id: 5 here, then 2, 4 and 3 below. Reusing
   * one id in another method would make the two values overwrite each other.
   */
  public fun upsertSlidingSyncCoverage(nextBatch: String?) {
    (driver as FrameworkSqliteDriver).execute(650481877,
        """INSERT OR REPLACE INTO sync(id, next_batch) VALUES (5, ?)""") {
      bindString(0, nextBatch)
    }
    notifyQueries(650481877) { emit -> emit("sync") }
  }

  public fun upsertSlidingSyncPos(nextBatch: String?) {
    (driver as FrameworkSqliteDriver).execute(733001543,
        """INSERT OR REPLACE INTO sync(id, next_batch) VALUES (2, ?)""") {
      bindString(0, nextBatch)
    }
    notifyQueries(733001543) { emit -> emit("sync") }
  }

  public fun upsertSlidingSyncStateVersion(nextBatch: String?) {
    (driver as FrameworkSqliteDriver).execute(-1342916748,
        """INSERT OR REPLACE INTO sync(id, next_batch) VALUES (4, ?)""") { bindString(0, nextBatch) }
    notifyQueries(-1342916748) { emit -> emit("sync") }
  }

  public fun upsertSlidingSyncToDeviceSince(nextBatch: String?) {
    (driver as FrameworkSqliteDriver).execute(-184915396,
        """INSERT OR REPLACE INTO sync(id, next_batch) VALUES (3, ?)""") {
      bindString(0, nextBatch)
    }
    notifyQueries(-184915396) { emit -> emit("sync") }
  }

  /**
   * As with upsert(), classId picks the table. Only 5 writes event_annotations_summary, and any
   * other value writes read_receipts_summary. INSERT OR REPLACE resets every column besides
   * event_id and room_id on an existing row.
   */
  public fun upsertSummary(eventId: String, roomId: String?) {
    when (classId) {
      5 -> {
        (driver as FrameworkSqliteDriver).execute(-1592855503,
            """INSERT OR REPLACE INTO event_annotations_summary(event_id, room_id) VALUES (?, ?)""") {
          bindString(0, eventId)
          bindString(1, roomId)
        }
        notifyQueries(-1592855503) { emit -> emit("event_annotations_summary") }
      }
      else -> {
        (driver as FrameworkSqliteDriver).execute(-1144778933,
            """INSERT OR REPLACE INTO read_receipts_summary(event_id, room_id) VALUES (?, ?)""") {
          bindString(0, eventId)
          bindString(1, roomId)
        }
        notifyQueries(-1144778933) { emit -> emit("read_receipts_summary") }
      }
    }
  }

  /**
   * This is a plain INSERT, not INSERT OR REPLACE, so a conflict with a unique constraint on draft
   * raises an error instead of replacing the row.
   */
  public fun insert(
    draftOrder: Long,
    room_id: String,
    content: String,
    draftMode: String?,
    linked_event_id: String,
  ) {
    (driver as FrameworkSqliteDriver).execute(-218985084,
        """INSERT INTO draft(room_id, draft_order, content, draft_mode, linked_event_id) VALUES (?, ?, ?, ?, ?)""") {
      // The bind order follows the column list: room_id comes first and draftOrder second, even
      // though draftOrder is the first parameter.
      bindString(0, room_id)
      bindLong(1, draftOrder)
      bindString(2, content)
      bindString(3, draftMode)
      bindString(4, linked_event_id)
    }
    notifyQueries(-218985084) { emit -> emit("draft") }
  }
}

package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import java.util.LinkedHashSet

// classId selects which set of tables the shared query methods act on.
class RoomQueries(driver: SqlDriver, val classId: Int) : TransacterImpl(driver) {
  public fun deleteById(id: Long) {
    // classId 2 targets chunk. Every other value falls through to timeline_event.
    when (classId) {
      2 -> {
        driver.execute(-643872460, """DELETE FROM chunk WHERE id = ?""", 1) {
          bindLong(0, id)
        }
        // The emitted table name tells the queries reading chunk to re-run. It must name the table
        // the statement above changed.
        notifyQueries(-643872460) { emit ->
          emit("chunk")
        }
      }
      else -> {
        driver.execute(36646048, """DELETE FROM timeline_event WHERE id = ?""", 1) {
          bindLong(0, id)
        }
        notifyQueries(36646048) { emit ->
          emit("timeline_event")
        }
      }
    }
  }

  public fun deleteByPushKey(push_key: String) {
    driver.execute(-1314947766, """DELETE FROM pusher WHERE push_key = ?""", 1) {
      bindString(0, push_key)
    }
    notifyQueries(-1314947766) { emit ->
      emit("pusher")
    }
  }

  public fun deleteByRoom(room_id: String) {
    // classId values not listed here fall through to timeline_event, not to an error.
    when (classId) {
      2 -> {
        driver.execute(-285861196, """DELETE FROM chunk WHERE room_id = ?""", 1) {
          bindString(0, room_id)
        }
        notifyQueries(-285861196) { emit ->
          emit("chunk")
        }
      }
      3 -> {
        driver.execute(-571589847, """DELETE FROM current_state_event WHERE room_id = ?""", 1) {
          bindString(0, room_id)
        }
        notifyQueries(-571589847) { emit ->
          emit("current_state_event")
        }
      }
      4 -> {
        driver.execute(-1476687384, """DELETE FROM draft WHERE room_id = ?""", 1) {
          bindString(0, room_id)
        }
        notifyQueries(-1476687384) { emit ->
          emit("draft")
        }
      }
      7 -> {
        driver.execute(-1370197791, """DELETE FROM event WHERE room_id = ?""", 1) {
          bindString(0, room_id)
        }
        notifyQueries(-1370197791) { emit ->
          emit("event")
        }
      }
      21 -> {
        driver.execute(359060696, """DELETE FROM room_member_summary WHERE room_id = ?""", 1) {
          bindString(0, room_id)
        }
        notifyQueries(359060696) { emit ->
          emit("room_member_summary")
        }
      }
      23 -> {
        driver.execute(1380190726, """DELETE FROM room_tag WHERE room_id = ?""", 1) {
          bindString(0, room_id)
        }
        notifyQueries(1380190726) { emit ->
          emit("room_tag")
        }
      }
      else -> {
        driver.execute(857396000, """DELETE FROM timeline_event WHERE room_id = ?""", 1) {
          bindString(0, room_id)
        }
        notifyQueries(857396000) { emit ->
          emit("timeline_event")
        }
      }
    }
  }

  public fun deleteByRoomId(room_id: String) {
    // classId 0 targets room and 12 targets local_room_summary. Every other value, including
    // unlisted ones, deletes from room_summary.
    when (classId) {
      0 -> {
        driver.execute(1839198693, """DELETE FROM room WHERE room_id = ?""", 1) {
          bindString(0, room_id)
        }
        notifyQueries(1839198693) { emit ->
          emit("room")
        }
      }
      12 -> {
        driver.execute(-144540246, """DELETE FROM local_room_summary WHERE room_id = ?""", 1) {
          bindString(0, room_id)
        }
        notifyQueries(-144540246) { emit ->
          emit("local_room_summary")
        }
      }
      else -> {
        driver.execute(-1472221619, """DELETE FROM room_summary WHERE room_id = ?""", 1) {
          bindString(0, room_id)
        }
        notifyQueries(-1472221619) { emit ->
          emit("room_summary")
        }
      }
    }
  }

  public fun deleteByRoot(room_id: String, root_thread_event_id: String?) {
    // The SQL text changes with whether root_thread_event_id is null, so no fixed statement
    // identifier is passed. "= NULL" never matches in SQL, so a null root uses "IS" to delete the
    // rows whose root is NULL.
    driver.execute(null, """
        |DELETE FROM thread_summary WHERE room_id = ? AND root_thread_event_id ${
        "IS".takeIf { root_thread_event_id == null } ?: "="} ?
        """.trimMargin(), 2) {
      bindString(0, room_id)
      bindString(1, root_thread_event_id)
    }
    // This fixed key is only for listener notification; it does not identify the statement
    // executed above.
    notifyQueries(-1643532150) { emit ->
      emit("thread_summary")
    }
  }

  public fun deleteByServerUrl(server_url: String) {
    driver.execute(2141838067, """DELETE FROM scalar_token WHERE server_url = ?""", 1) {
      bindString(0, server_url)
    }
    notifyQueries(2141838067) { emit ->
      emit("scalar_token")
    }
  }

  public fun deleteByUserId(userId: String?) {
    driver.execute(116762159, """DELETE FROM ignored_user WHERE user_id = ?""", 1) {
      // With a null userId, "user_id = ?" matches no row, so nothing is deleted. The same holds
      // for the other nullable arguments compared with "=".
      bindString(0, userId)
    }
    notifyQueries(116762159) { emit ->
      emit("ignored_user")
    }
  }

  public fun deleteChildren(space_room_id: String) {
    driver.execute(719553722, """DELETE FROM space_child_summary WHERE space_room_id = ?""", 1) {
      bindString(0, space_room_id)
    }
    notifyQueries(719553722) { emit ->
      emit("space_child_summary")
    }
  }

  public fun deleteConditionsForRulesScope(scope: String, kind_str: String) {
    // This reaches push_condition through push_rule and push_rules. It must run before
    // deleteRulesForScope and deleteRulesEntityForScope, or the join finds no rows and the
    // conditions are left behind.
    driver.execute(-2056849092, """
        |DELETE FROM push_condition WHERE push_rule_id IN (
        |    SELECT push_rule.id FROM push_rule
        |    JOIN push_rules ON push_rule.push_rules_id = push_rules.id
        |    WHERE push_rules.scope = ? AND push_rules.kind_str = ?
        |)
        """.trimMargin(), 2) {
      bindString(0, scope)
      bindString(1, kind_str)
    }
    notifyQueries(-2056849092) { emit ->
      emit("push_condition")
    }
  }

  public fun deleteEditions(annotation_event_id: String) {
    driver.execute(203503558, """DELETE FROM edition_of_event WHERE annotation_event_id = ?""", 1) {
      bindString(0, annotation_event_id)
    }
    notifyQueries(203503558) { emit ->
      emit("edition_of_event")
    }
  }

  public fun deleteInChunkExcept(chunkId: Long?, eventIds: LinkedHashSet<String?>) {
    // There is one placeholder per event id, so the SQL text varies with the set size and the
    // statement is executed without a cached identifier.
    val eventIdsIndexes = createArguments(count = eventIds.size)
    // With an empty set, "NOT IN ()" is true in SQLite, so every row of the chunk is deleted. A
    // null chunkId makes "chunk_id = ?" never match, so nothing is deleted.
    driver.execute(null, """DELETE FROM timeline_event WHERE chunk_id = ? AND event_id NOT IN $eventIdsIndexes""", 1 + eventIds.size) {
      bindLong(0, chunkId)
      eventIds.forEachIndexed { index, event_id ->
          bindString(index + 1, event_id)
      }
    }
    notifyQueries(-745511309) { emit ->
      emit("timeline_event")
    }
  }

  public fun deleteMainSupersededByUnthreadedReceipts() {
    // Unlike deleteSupersededUnthreadedReceipts, this ignores timestamps. Any unthreaded receipt
    // for the same room and user removes the 'main' one.
    driver.execute(-101565542, """
        |DELETE FROM read_receipt WHERE thread_id = 'main' AND EXISTS (
        |    SELECT 1 FROM read_receipt unthreaded_row WHERE unthreaded_row.thread_id IS NULL
        |        AND unthreaded_row.room_id = read_receipt.room_id
        |        AND unthreaded_row.user_id = read_receipt.user_id
        |)
        """.trimMargin(), 0)
    notifyQueries(-101565542) { emit ->
      emit("read_receipt")
    }
  }

  public fun deleteOne(roomId: String?, type: String, state_key: String) {
    driver.execute(-1830533009, """DELETE FROM current_state_event WHERE room_id = ? AND type = ? AND state_key = ?""", 3) {
      bindString(0, roomId)
      bindString(1, type)
      bindString(2, state_key)
    }
    notifyQueries(-1830533009) { emit ->
      emit("current_state_event")
    }
  }

  public fun deleteParents(room_id: String) {
    driver.execute(-269507858, """DELETE FROM space_parent_summary WHERE room_id = ?""", 1) {
      bindString(0, room_id)
    }
    notifyQueries(-269507858) { emit ->
      emit("space_parent_summary")
    }
  }

  public fun deletePollResponse(annotationEventId: String?) {
    driver.execute(-1122286095, """DELETE FROM poll_response_aggregated_summary WHERE annotation_event_id = ?""", 1) {
      bindString(0, annotationEventId)
    }
    notifyQueries(-1122286095) { emit ->
      emit("poll_response_aggregated_summary")
    }
  }

  public fun deleteReactions(annotation_event_id: String) {
    driver.execute(-1547395015, """DELETE FROM reaction_aggregated_summary WHERE annotation_event_id = ?""", 1) {
      bindString(0, annotation_event_id)
    }
    notifyQueries(-1547395015) { emit ->
      emit("reaction_aggregated_summary")
    }
  }

  public fun deleteReceiptsByRoom(room_id: String) {
    driver.execute(-1230754012, """DELETE FROM read_receipt WHERE room_id = ?""", 1) {
      bindString(0, room_id)
    }
    notifyQueries(-1230754012) { emit ->
      emit("read_receipt")
    }
  }

  public fun deleteReferences(annotationEventId: String?) {
    driver.execute(1113526169, """DELETE FROM references_aggregated_summary WHERE annotation_event_id = ?""", 1) {
      bindString(0, annotationEventId)
    }
    notifyQueries(1113526169) { emit ->
      emit("references_aggregated_summary")
    }
  }

  public fun deleteRulesEntityForScope(scope: String, kind_str: String) {
    driver.execute(2037729203, """DELETE FROM push_rules WHERE scope = ? AND kind_str = ?""", 2) {
      bindString(0, scope)
      bindString(1, kind_str)
    }
    notifyQueries(2037729203) { emit ->
      emit("push_rules")
    }
  }

  public fun deleteRulesForScope(scope: String, kind_str: String) {
    // This selects push_rule rows by their push_rules parent. It must run before
    // deleteRulesEntityForScope removes that parent.
    driver.execute(-70487440, """
        |DELETE FROM push_rule WHERE push_rules_id IN (
        |    SELECT id FROM push_rules WHERE scope = ? AND kind_str = ?
        |)
        """.trimMargin(), 2) {
      bindString(0, scope)
      bindString(1, kind_str)
    }
    notifyQueries(-70487440) { emit ->
      emit("push_rule")
    }
  }

  public fun deleteSendingByRoomAndEventId(room_id: String, event_id: String) {
    // "chunk_id IS NULL" limits this to events not yet placed in any chunk. A matching event that
    // has a chunk is kept.
    driver.execute(-1290902820, """DELETE FROM timeline_event WHERE room_id = ? AND chunk_id IS NULL AND event_id = ?""", 2) {
      bindString(0, room_id)
      bindString(1, event_id)
    }
    notifyQueries(-1290902820) { emit ->
      emit("timeline_event")
    }
  }

  public fun deleteSummariesByRoom(room_id: String) {
    driver.execute(482372703, """DELETE FROM read_receipts_summary WHERE room_id = ?""", 1) {
      bindString(0, room_id)
    }
    notifyQueries(482372703) { emit ->
      emit("read_receipts_summary")
    }
  }

  public fun deleteSummary(eventId: String?) {
    driver.execute(1976550453, """DELETE FROM event_annotations_summary WHERE event_id = ?""", 1) {
      bindString(0, eventId)
    }
    notifyQueries(1976550453) { emit ->
      emit("event_annotations_summary")
    }
  }

  public fun deleteSupersededUnthreadedReceipts() {
    // An unthreaded receipt is removed only when a 'main' receipt for the same room and user is at
    // least as recent. If deleteMainSupersededByUnthreadedReceipts runs first, no such 'main' rows
    // remain, and this deletes nothing.
    driver.execute(1039863178, """
        |DELETE FROM read_receipt WHERE thread_id IS NULL AND EXISTS (
        |    SELECT 1 FROM read_receipt main_row WHERE main_row.thread_id = 'main'
        |        AND main_row.room_id = read_receipt.room_id
        |        AND main_row.user_id = read_receipt.user_id
        |        AND main_row.origin_server_ts >= read_receipt.origin_server_ts
        |)
        """.trimMargin(), 0)
    notifyQueries(1039863178) { emit ->
      emit("read_receipt")
    }
  }

  public fun insert(user_id: String?) {
    // A row that conflicts with an existing one is skipped without error. Listeners are still
    // notified.
    driver.execute(-153950304, """INSERT OR IGNORE INTO ignored_user(user_id) VALUES (?)""", 1) {
      bindString(0, user_id)
    }
    notifyQueries(-153950304) { emit ->
      emit("ignored_user")
    }
  }

  public fun insertChild(
    space_room_id: String,
    auto_join: Long?,
    child_order: String?,
    suggested: Long?,
    child_room_id: String?,
    child_summary_room_id: String?,
    via_servers: String?,
  ) {
    driver.execute(1650162675, """
        |INSERT INTO space_child_summary(space_room_id, child_order, auto_join, suggested, child_room_id, child_summary_room_id, via_servers)
        |VALUES (?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 7) {
      bindString(0, space_room_id)
      // Binding follows the column list, not the parameter list, so child_order goes in slot 1 and
      // auto_join in slot 2.
      bindString(1, child_order)
      bindLong(2, auto_join)
      bindLong(3, suggested)
      bindString(4, child_room_id)
      bindString(5, child_summary_room_id)
      bindString(6, via_servers)
    }
    notifyQueries(1650162675) { emit ->
      emit("space_child_summary")
    }
  }

  public fun insertCondition(
    push_rule_id: Long,
    condition_order: Long,
    kind: String,
    condition_key: String?,
    pattern: String?,
    iz: String?,
  ) {
    driver.execute(-152818661, """
        |INSERT INTO push_condition(push_rule_id, condition_order, kind, condition_key, pattern, iz)
        |VALUES (?, ?, ?, ?, ?, ?)
        """.trimMargin(), 6) {
      bindLong(0, push_rule_id)
      bindLong(1, condition_order)
      bindString(2, kind)
      bindString(3, condition_key)
      bindString(4, pattern)
      bindString(5, iz)
    }
    notifyQueries(-152818661) { emit ->
      emit("push_condition")
    }
  }

  public fun insertEdition(
    edition_order: Long,
    timestamp: Long,
    is_local_echo: Long,
    annotation_event_id: String,
    event_id: String,
  ) {
    driver.execute(1639491967, """
        |INSERT INTO edition_of_event(annotation_event_id, edition_order, event_id, timestamp, is_local_echo, event_db_id)
        |VALUES (?, ?, ?, ?, ?, ?)
        """.trimMargin(), 6) {
      bindString(0, annotation_event_id)
      bindLong(1, edition_order)
      bindString(2, event_id)
      bindLong(3, timestamp)
      bindLong(4, is_local_echo)
      // event_db_id is always stored as NULL here.
      bindLong(5, null)
    }
    notifyQueries(1639491967) { emit ->
      emit("edition_of_event")
    }
  }
}

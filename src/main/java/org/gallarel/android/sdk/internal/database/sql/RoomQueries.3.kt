package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.SimpleExecutableQuery
import app.cash.sqldelight.SimpleQuery
import app.cash.sqldelight.TransacterImpl
import androidx.tracing.Trace
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

// Insert, mark and select helpers that run SQL statements against the driver
// and notify listeners afterwards.
class RoomQueries(
  // Selects which of the combined query sets a shared member dispatches to.
  public val classId: Int,
  driver: FrameworkSqliteDriver,
) : TransacterImpl(driver) {
  /**
   * The classId decides which table is read: 0 reads room, 10 ignored_user, 13 pending_three_pid,
   * 17 pusher and 20 room_account_data. Any other value, including an unknown one, falls through
   * to room_summary.
   */
  public fun selectAll(): Query<*> = when (classId) {
              0 -> Trace.Query(-208474536, arrayOf("room"), driver, "Room.sq", "selectAll",
                  "SELECT room.room_id, room.membership_str, room.members_load_status_str FROM room",
                  RoomSelectAll1(RoomSelectAll2.INSTANCE))
              10 -> Trace.Query(-639878978, arrayOf("ignored_user"), driver, "IgnoredUser.sq", "selectAll",
                  "SELECT ignored_user.user_id FROM ignored_user", IgnoredUserSelectAll1.INSTANCE)
              13 -> Trace.Query(-1383239657, arrayOf("pending_three_pid"), driver, "PendingThreePid.sq",
                  "selectAll",
                  "SELECT pending_three_pid.id, pending_three_pid.email, pending_three_pid.msisdn, pending_three_pid.client_secret, pending_three_pid.send_attempt, pending_three_pid.sid, pending_three_pid.submit_url FROM pending_three_pid",
                  PendingThreePidSelectAll1(PendingThreePidSelectAll2.INSTANCE))
              17 -> Trace.Query(-1944075668, arrayOf("pusher"), driver, "Pusher.sq", "selectAll",
                  "SELECT pusher.id, pusher.push_key, pusher.kind, pusher.app_id, pusher.app_display_name, pusher.device_display_name, pusher.profile_tag, pusher.lang, pusher.data_url, pusher.data_format, pusher.enabled, pusher.device_id, pusher.state_str FROM pusher",
                  PusherSelectAll1(PusherSelectAll2.INSTANCE))
              20 -> Trace.Query(-95802049, arrayOf("room_account_data"), driver, "RoomAccountData.sq",
                  "selectAll",
                  "SELECT room_account_data.room_id, room_account_data.type, room_account_data.content_str FROM room_account_data",
                  RoomAccountDataSelectAll1(RoomAccountDataSelectAll2.INSTANCE))
              else -> Trace.Query(-1663495952, arrayOf("room_summary"), driver, "RoomSummary.sq", "selectAll",
                  "SELECT room_summary.room_id, room_summary.room_type, room_summary.display_name, room_summary.normalized_display_name, room_summary.avatar_url, room_summary.name, room_summary.topic, room_summary.topic_formatted, room_summary.latest_previewable_event_id, room_summary.last_activity_time, room_summary.heroes, room_summary.joined_members_count, room_summary.invited_members_count, room_summary.is_direct, room_summary.direct_user_id, room_summary.other_member_ids, room_summary.notification_count, room_summary.highlight_count, room_summary.thread_notification_count, room_summary.thread_highlight_count, room_summary.read_marker_id, room_summary.has_unread_messages, room_summary.marked_unread, room_summary.is_favourite, room_summary.is_low_priority, room_summary.is_server_notice, room_summary.breadcrumbs_index, room_summary.canonical_alias, room_summary.aliases, room_summary.flat_aliases, room_summary.is_encrypted, room_summary.e2e_algorithm, room_summary.encryption_event_ts, room_summary.room_encryption_trust_level_str, room_summary.inviter_id, room_summary.direct_user_presence_user_id, room_summary.has_failed_sending, room_summary.flatten_parent_ids, room_summary.membership_str, room_summary.is_hidden_from_user, room_summary.versioning_state_str, room_summary.join_rules_str, room_summary.direct_parent_names, room_summary.is_removed_from_room, room_summary.is_watched FROM room_summary",
                  RoomSummarySelectAll1(RoomSummarySelectAll2.INSTANCE))
  }

  /**
   * classId 2 reads chunk and 7 reads event. Any other value reads timeline_event.
   */
  public fun selectById(id: Long): Query<*> = when (classId) {
          2 -> ChunkQueries.SelectByIdQuery(this, id, ChunkSelectById1(ChunkSelectById2.INSTANCE))
          7 -> EventQueries.SelectByIdQuery(this, id, EventSelectById1(EventSelectById2.INSTANCE))
          else -> TimelineEventQueries.SelectByIdQuery(this, id,
                  TimelineEventSelectById1(TimelineEventSelectById2.INSTANCE))
  }

  /**
   * An event with a null chunk_id is treated as still sending, so assigning a chunk removes it
   * from this result.
   */
  public fun selectAllSending(): SimpleQuery<*> = Trace.Query(1518104280, arrayOf("timeline_event"), driver,
          "TimelineEvent.sq", "selectAllSending",
          "SELECT timeline_event.id, timeline_event.local_id, timeline_event.event_id, timeline_event.room_id, timeline_event.chunk_id, timeline_event.ts, timeline_event.root_event_db_id, timeline_event.sender_name, timeline_event.is_unique_display_name, timeline_event.sender_avatar, timeline_event.sender_membership_event_id, timeline_event.owned_by_thread_chunk FROM timeline_event WHERE chunk_id IS NULL",
          TimelineEventSelectAllSending1(TimelineEventSelectAllSending2.INSTANCE))

  public fun selectByEventIdInRoom(room_id: String, event_id: String): EventQueries.SelectByEventIdInRoomQuery =
          EventQueries.SelectByEventIdInRoomQuery(this, room_id, event_id,
          EventSelectByEventIdInRoom1(EventSelectByEventIdInRoom2.INSTANCE))

  public fun selectAttachmentsByRoom(room_id: String):
      TimelineEventQueries.SelectAttachmentsByRoomQuery =
          TimelineEventQueries.SelectAttachmentsByRoomQuery(this, room_id,
          TimelineEventSelectAttachmentsByRoom1(TimelineEventSelectAttachmentsByRoom2.INSTANCE))

  public fun selectByCanonicalAliasAndMembership(membership_str: String?):
      RoomSummaryQueries.SelectByCanonicalAliasAndMembershipQuery = RoomSummaryQueries.SelectByCanonicalAliasAndMembershipQuery(this, membership_str,
                  RoomSummarySelectByCanonicalAliasAndMembership1.INSTANCE)

  public fun selectByAlias(key: String?, value_: String): RoomSummaryQueries.SelectByAliasQuery =
          RoomSummaryQueries.SelectByAliasQuery(this, key, value_,
          RoomSummarySelectByAlias1(RoomSummarySelectByAlias2.INSTANCE))

  /**
   * Only classId 6 accepts a null event_id. Every other classId applies !!, so a null argument
   * throws NullPointerException before any query is built.
   */
  public fun selectByEventId(event_id: String?): Query<*> = when (classId) {
          6 -> EventInsertQueries.SelectByEventIdQuery(this, event_id,
                  EventInsertSelectByEventId1(EventInsertSelectByEventId2.INSTANCE))
          7 -> EventQueries.SelectByEventIdQuery(this, event_id!!,
                  EventSelectByEventId1(EventSelectByEventId2.INSTANCE))
          else -> LiveLocationShareAggregatedSummaryQueries.SelectByEventIdQuery(this,
                  event_id!!,
                  LiveLocationShareAggregatedSummarySelectByEventId1(LiveLocationShareAggregatedSummarySelectByEventId2.INSTANCE))
  }

  public fun selectByChunkOlderThan(
    chunkId: Long?,
    timestamp: Long,
    localId: Long,
    event_id: String,
    limit: Long,
  ): TimelineEventQueries.SelectByChunkOlderThanQuery =
          TimelineEventQueries.SelectByChunkOlderThanQuery(this, chunkId, timestamp, localId,
          event_id, limit, TimelineEventSelectByChunkOlderThan1(TimelineEventSelectByChunkOlderThan2.INSTANCE))

  public fun selectByChunk(chunkId: Long?): TimelineEventQueries.SelectByChunkQuery =
          TimelineEventQueries.SelectByChunkQuery(this, chunkId,
          TimelineEventSelectByChunk1(TimelineEventSelectByChunk2.INSTANCE))

  public fun selectByChunkNewerThan(
    chunkId: Long?,
    timestamp: Long,
    localId: Long,
    event_id: String,
  ): TimelineEventQueries.SelectByChunkNewerThanQuery =
          TimelineEventQueries.SelectByChunkNewerThanQuery(this, chunkId, timestamp, localId,
          event_id, TimelineEventSelectByChunkNewerThan1(TimelineEventSelectByChunkNewerThan2.INSTANCE))

  public fun selectByChunkNewest(chunkId: Long?, localId: Long):
      TimelineEventQueries.SelectByChunkNewestQuery =
          TimelineEventQueries.SelectByChunkNewestQuery(this, chunkId, localId,
          TimelineEventSelectByChunkNewest1(TimelineEventSelectByChunkNewest2.INSTANCE))

  /**
   * INSERT OR IGNORE leaves an existing summary for room_id untouched. Listeners are still
   * notified when nothing was inserted.
   */
  public fun insertEmptyIfAbsent(room_id: String) {
    (driver as FrameworkSqliteDriver).execute(1586334997,
        "INSERT OR IGNORE INTO room_summary(room_id) VALUES (?)") {
          bindString(0, room_id)
        }
    // The id passed to notifyQueries is the same one used for execute, so listeners on
    // room_summary are re-queried after the write.
    notifyQueries(1586334997) { emit ->
      emit("room_summary")
    }
  }

  public fun insertParent(
    room_id: String,
    canonical: Long?,
    parent_room_id: String?,
    parent_summary_room_id: String?,
    via_servers: String?,
  ) {
    (driver as FrameworkSqliteDriver).execute(-18588493, """
        |INSERT INTO space_parent_summary(room_id, canonical, parent_room_id, parent_summary_room_id, via_servers)
        |VALUES (?, ?, ?, ?, ?)
        """.trimMargin()) {
          bindString(0, room_id)
          // canonical may be null. In that case the column is stored as SQL NULL.
          bindLong(1, canonical)
          bindString(2, parent_room_id)
          bindString(3, parent_summary_room_id)
          bindString(4, via_servers)
        }
    notifyQueries(-18588493) { emit ->
      emit("space_parent_summary")
    }
  }

  public fun insertReaction(
    reaction_order: Long,
    annotation_event_id: String,
    reaction_key: String,
    source_events: String?,
    reaction_count: Long,
    added_by_me: Long,
    source_local_echo: String?,
    first_timestamp: Long,
  ) {
    (driver as FrameworkSqliteDriver).execute(1109433992, """
        |INSERT INTO reaction_aggregated_summary(annotation_event_id, reaction_order, reaction_key, reaction_count, added_by_me, first_timestamp, source_events, source_local_echo)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin()) {
          // Binding indices follow the column list in the SQL, not the parameter order.
          // annotation_event_id is bound first even though reaction_order is the first parameter.
          bindString(0, annotation_event_id)
          bindLong(1, reaction_order)
          bindString(2, reaction_key)
          bindLong(3, reaction_count)
          bindLong(4, added_by_me)
          bindLong(5, first_timestamp)
          bindString(6, source_events)
          bindString(7, source_local_echo)
        }
    notifyQueries(1109433992) { emit ->
      emit("reaction_aggregated_summary")
    }
  }

  public fun insertRule(
    push_rules_id: Long,
    rule_order: Long,
    actions_str: String?,
    is_default: Long,
    enabled: Long,
    rule_id: String,
    pattern: String?,
  ) {
    (driver as FrameworkSqliteDriver).execute(-33589252, """
        |INSERT INTO push_rule(push_rules_id, rule_order, actions_str, is_default, enabled, rule_id, pattern)
        |VALUES (?, ?, ?, ?, ?, ?, ?)
        """.trimMargin()) {
          // Binding order matches the column list, with push_rules_id first. pattern and
          // actions_str may be stored as NULL.
          bindLong(0, push_rules_id)
          bindLong(1, rule_order)
          bindString(2, actions_str)
          bindLong(3, is_default)
          bindLong(4, enabled)
          bindString(5, rule_id)
          bindString(6, pattern)
        }
    notifyQueries(-33589252) { emit ->
      emit("push_rule")
    }
  }

  public fun insertRules(scope: String, kind_str: String) {
    (driver as FrameworkSqliteDriver).execute(-1041266697,
        "INSERT INTO push_rules(scope, kind_str) VALUES (?, ?)") {
          bindString(0, scope)
          bindString(1, kind_str)
        }
    notifyQueries(-1041266697) { emit ->
      emit("push_rules")
    }
  }

  /**
   * The row id is reported through the .sq file chosen by classId: 2 Chunk, 7 Event, 16 PushRules,
   * and any other value TimelineEvent. It should be read right after the matching insert, before
   * other inserts run on the same connection.
   */
  public fun lastInsertRowId(): SimpleExecutableQuery<*> = when (classId) {
          2 -> Trace.Query(-315236817, driver, "Chunk.sq", ChunkLastInsertRowId1.INSTANCE)
          7 -> Trace.Query(-1337705246, driver, "Event.sq", EventLastInsertRowId1.INSTANCE)
          16 -> Trace.Query(418114207, driver, "PushRules.sq", PushRulesLastInsertRowId1.INSTANCE)
          else -> Trace.Query(-630768061, driver, "TimelineEvent.sq", TimelineEventLastInsertRowId1.INSTANCE)
  }

  /**
   * COALESCE keeps the stored thread_summary_latest_timeline_id when null is passed, so a null
   * argument never clears it. number_of_threads is always overwritten.
   */
  public fun markEventAsRoot(number_of_threads: Long, thread_summary_latest_timeline_id: Long?, id: Long) {
    (driver as FrameworkSqliteDriver).execute(-993255843, """
        |UPDATE event SET is_root_thread = 1, number_of_threads = ?,
        |thread_summary_latest_timeline_id = COALESCE(?, thread_summary_latest_timeline_id) WHERE id = ?
        """.trimMargin()) {
          bindLong(0, number_of_threads)
          bindLong(1, thread_summary_latest_timeline_id)
          bindLong(2, id)
        }
    notifyQueries(-993255843) { emit ->
      emit("event")
    }
  }

  /**
   * Using a fixed id of 1 with INSERT OR REPLACE keeps a single sync row. next_batch is set to
   * NULL whether or not the row already existed.
   */
  public fun markRemovedRoomsRecovered() {
    (driver as FrameworkSqliteDriver).execute(838062129,
        "INSERT OR REPLACE INTO sync(id, next_batch) VALUES (1, NULL)", null)
    notifyQueries(838062129) { emit ->
      emit("sync")
    }
  }

  public fun markUselessById(id: Long) {
    (driver as FrameworkSqliteDriver).execute(-1572450687, "UPDATE event SET is_useless = 1 WHERE id = ?") {
          bindLong(0, id)
        }
    notifyQueries(-1572450687) { emit ->
      emit("event")
    }
  }

  /**
   * Unlike the other writers, this statement is executed with a null id, while notification uses a
   * fixed id for the event table.
   */
  public fun markVerificationDirtyForSenders(sender: List<String>) {
    // The placeholder list is built from sender.size, so the SQL text changes with the list
    // length. Each binding index below must match this layout: for 3 senders the sender values
    // take 0 to 2 and the type takes 3.
    val sql = """
        |UPDATE event SET is_verification_state_dirty = 1
        |WHERE sender IN ${createArguments(sender.size)} AND type = ? AND decryption_result_json IS NOT NULL
        """.trimMargin()
    // The statement text depends on the number of senders, so it is not cached.
    (driver as FrameworkSqliteDriver).execute(null, sql) {
          // Senders are bound in list order into the IN placeholders. Duplicate senders only
          // repeat a value in the IN list.
          sender.forEachIndexed { index, senderId ->
            bindString(index, senderId)
          }
          // The type parameter always comes after the last sender placeholder, at index
          // sender.size. Only rows of this type that carry a decryption result are flagged.
          bindString(sender.size, "m.room.encrypted")
        }
    notifyQueries(-1548213605) { emit ->
      emit("event")
    }
  }

  /**
   * On an empty table max(local_id) is NULL, so coalesce makes the result 1. If the largest
   * local_id is 41, the result is 42.
   */
  public fun nextLocalId(): SimpleQuery<*> = Trace.Query(-320206000, arrayOf("timeline_event"), driver,
          "TimelineEvent.sq", "nextLocalId",
          "SELECT coalesce(max(local_id), 0) + 1 FROM timeline_event", TimelineEventNextLocalId1.INSTANCE)

  public fun rekeyUnthreadedReceiptsToMain() {
    (driver as FrameworkSqliteDriver).execute(-1607674479, """
        |UPDATE read_receipt SET thread_id = 'main', primary_key = room_id || '_' || user_id || '_main'
        |WHERE thread_id IS NULL
        """.trimMargin(), null)
    notifyQueries(-1607674479) { emit ->
      emit("read_receipt")
    }
  }

  /**
   * Only rows with an index above -1 are written, and those become -1. Listeners on room_summary
   * are notified even when no row matched.
   */
  public fun resetBreadcrumbsIndex() {
    (driver as FrameworkSqliteDriver).execute(-167249220,
        "UPDATE room_summary SET breadcrumbs_index = -1 WHERE breadcrumbs_index > -1", null)
    notifyQueries(-167249220) { emit ->
      emit("room_summary")
    }
  }

  public fun selectAnnotationStateInRoom(
    room_id: String?,
    event_id: String?,
    reaction_key: String?,
    user_id: String?,
  ): EventAnnotationsSummaryQueries.SelectAnnotationStateInRoomQuery =
          EventAnnotationsSummaryQueries.SelectAnnotationStateInRoomQuery(this, room_id, event_id,
          reaction_key, user_id,
          EventAnnotationsSummarySelectAnnotationStateInRoom1(EventAnnotationsSummarySelectAnnotationStateInRoom2.INSTANCE))

  public fun selectByIds(id: List<Long>): EventQueries.SelectByIdsQuery =
          EventQueries.SelectByIdsQuery(this, id, EventSelectByIds1(EventSelectByIds2.INSTANCE))
}

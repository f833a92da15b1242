package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

// One class serves several query groups; classId selects which table shared members act on.
public class RoomQueries(
  driver: SqlDriver,
  @JvmField public val classId: Int,
) : TransacterImpl(driver) {
  public fun clearLastBackwardByRoom(room_id: String) {
    // The driver keys its prepared-statement cache on this number, so it must stay tied to this
    // one SQL text; the same number is passed to notifyQueries.
    val identifier = 128_677_185
    (driver as FrameworkSqliteDriver).execute(identifier,
        "UPDATE chunk SET is_last_backward = 0 WHERE room_id = ?") {
      // Bind indexes here start at 0, matching the first placeholder.
      bindString(0, room_id)
    }
    // Listeners on chunk re-run their queries. Emitting a different table would leave chunk
    // observers showing stale rows.
    notifyQueries(128_677_185) { emit ->
      emit("chunk")
    }
  }

  public fun clearSenderInfoByMembershipEvent(eventId: String?) {
    // The one eventId is bound to both placeholders, so a row is cleared either when its sender
    // membership event is this event or when it is the event itself.
    val sql = """
        |UPDATE timeline_event SET sender_name = NULL, is_unique_display_name = 0, sender_avatar = NULL
        |WHERE sender_membership_event_id = ? OR event_id = ?
        """.trimMargin()
    (driver as FrameworkSqliteDriver).execute(null, sql) {
      // If eventId is null, both comparisons are against NULL, so SQL matches no rows and nothing
      // is updated.
      bindString(0, eventId)
      bindString(1, eventId)
    }
    // The timeline_event observers are notified even when the update touched no rows.
    notifyQueries(2_109_530_752) { emit ->
      emit("timeline_event")
    }
  }

  /**
   * Resets only notification, highlight and unread flags. Thread counts and marked_unread are
   * kept, unlike clearUnreadForRemovedRooms.
   */
  public fun clearUnreadCounters(room_id: String) {
    val identifier = 684_009_118
    (driver as FrameworkSqliteDriver).execute(identifier,
        "UPDATE room_summary SET notification_count = 0, highlight_count = 0, has_unread_messages = 0 WHERE room_id = ?") {
      bindString(0, room_id)
    }
    notifyQueries(684_009_118) { emit ->
      emit("room_summary")
    }
  }

  /**
   * Applies to every room with is_removed_from_room = 1 at once. It takes no parameters, so
   * execute gets a null binder.
   */
  public fun clearUnreadForRemovedRooms() {
    val identifier = 1_170_592_602
    (driver as FrameworkSqliteDriver).execute(identifier,
        "UPDATE room_summary SET notification_count = 0, highlight_count = 0, thread_notification_count = 0,\nthread_highlight_count = 0, has_unread_messages = 0, marked_unread = 0 WHERE is_removed_from_room = 1",
        null)
    notifyQueries(1_170_592_602) { emit ->
      emit("room_summary")
    }
  }

  /**
   * The mapper reads column 0 and throws NullPointerException if the count comes back null.
   */
  public fun countByChunk(chunkId: Long?) =
      `TimelineEventQueries$CountByChunkQuery`(this, chunkId) { cursor -> cursor.getLong(0)!! }

  public fun countByChunkFrom(
    chunkId: Long?,
    start: Long,
    end: Long,
    event_id: String,
  ) = `TimelineEventQueries$CountByChunkFromQuery`(this, chunkId, start, end, event_id) { cursor ->
    cursor.getLong(0)!!
  }

  public fun countDirectRoomsMissingPresenceLink(roomId: String?, userId: String?) =
      `RoomSummaryQueries$CountDirectRoomsMissingPresenceLinkQuery`(this, roomId, userId) { cursor ->
        cursor.getLong(0)!!
      }

  public fun countMembersMissingPresenceLink(roomId: String?, userId: String?) =
      `RoomMemberSummaryQueries$CountMembersMissingPresenceLinkQuery`(this, roomId, userId) { cursor ->
        cursor.getLong(0)!!
      }

  /**
   * The query object keeps both lists as given; the query decides how an empty or null list
   * filters.
   */
  public fun countUnreadInChunkAfterTs(
    chunkId: Long?,
    start: Long,
    end: Long,
    userId: String?,
    excluded: ArrayList<String>?,
    type: ArrayList<String>,
    afterTs: Long,
  ) = `TimelineEventQueries$CountUnreadInChunkAfterTsQuery`(this, chunkId, start, end, userId, excluded, type,
      afterTs) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * The cast below throws ClassCastException if this instance was built with any other SqlDriver.
   */
  public fun deleteAll() {
    // Any classId other than 13 or 15 falls to the last branch, so this clears pusher rather than
    // doing nothing.
    when (classId) {
      13 -> {
        // pending_three_pid is also cleared by deleteAllPendingThreePid under its own identifier,
        // so each SQL text is cached separately.
        val identifier = -25_973_496
        (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM pending_three_pid", null)
        notifyQueries(-25_973_496) { emit ->
          emit("pending_three_pid")
        }
      }
      15 -> {
        // Same table as deleteAllPreviewUrlCache, but a distinct identifier keeps the two cached
        // statements apart.
        val identifier = 497_790_193
        (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM preview_url_cache", null)
        notifyQueries(497_790_193) { emit ->
          emit("preview_url_cache")
        }
      }
      else -> {
        // Same table as deleteAllPusher, under its own identifier.
        val identifier = -586_809_507
        (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM pusher", null)
        notifyQueries(-586_809_507) { emit ->
          emit("pusher")
        }
      }
    }
  }

  public fun deleteAllBreadcrumbs() {
    val identifier = -1_948_078_612
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM breadcrumbs", null)
    notifyQueries(-1_948_078_612) { emit ->
      emit("breadcrumbs")
    }
  }

  /**
   * Deleting chunks leaves timeline_event rows in place; deleteByChunk clears those per chunk.
   */
  public fun deleteAllChunk() {
    val identifier = 1_536_885_897
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM chunk", null)
    notifyQueries(1_536_885_897) { emit ->
      emit("chunk")
    }
  }

  public fun deleteAllCurrentStateEvent() {
    val identifier = 5_791_486
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM current_state_event", null)
    notifyQueries(5_791_486) { emit ->
      emit("current_state_event")
    }
  }

  public fun deleteAllDraft() {
    val identifier = 1_538_087_869
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM draft", null)
    notifyQueries(1_538_087_869) { emit ->
      emit("draft")
    }
  }

  public fun deleteAllEditionOfEvent() {
    val identifier = -1_752_723_255
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM edition_of_event", null)
    notifyQueries(-1_752_723_255) { emit ->
      emit("edition_of_event")
    }
  }

  public fun deleteAllEvent() {
    val identifier = 1_539_134_646
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM event", null)
    notifyQueries(1_539_134_646) { emit ->
      emit("event")
    }
  }

  public fun deleteAllEventAnnotationsSummary() {
    val identifier = -522_108_104
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM event_annotations_summary", null)
    notifyQueries(-522_108_104) { emit ->
      emit("event_annotations_summary")
    }
  }

  public fun deleteAllEventInsert() {
    val identifier = -2_081_283_313
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM event_insert", null)
    notifyQueries(-2_081_283_313) { emit ->
      emit("event_insert")
    }
  }

  public fun deleteAllFilter() {
    val identifier = 485_371_100
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM filter", null)
    notifyQueries(485_371_100) { emit ->
      emit("filter")
    }
  }

  public fun deleteAllHomeServerCapabilities() {
    val identifier = 797_423_420
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM home_server_capabilities", null)
    notifyQueries(797_423_420) { emit ->
      emit("home_server_capabilities")
    }
  }

  public fun deleteAllIgnoredUser() {
    val identifier = -354_336_551
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM ignored_user", null)
    notifyQueries(-354_336_551) { emit ->
      emit("ignored_user")
    }
  }

  public fun deleteAllLiveLocationShareAggregatedSummary() {
    val identifier = -1_064_582_969
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM live_location_share_aggregated_summary",
        null)
    notifyQueries(-1_064_582_969) { emit ->
      emit("live_location_share_aggregated_summary")
    }
  }

  public fun deleteAllLocalRoomSummary() {
    val identifier = 1_289_985_604
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM local_room_summary", null)
    notifyQueries(1_289_985_604) { emit ->
      emit("local_room_summary")
    }
  }

  /**
   * Matches the classId 13 branch of deleteAll in effect but is cached under another identifier.
   */
  public fun deleteAllPendingThreePid() {
    val identifier = 957_664
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM pending_three_pid", null)
    notifyQueries(957_664) { emit ->
      emit("pending_three_pid")
    }
  }

  public fun deleteAllPollHistoryStatus() {
    val identifier = 325_836_867
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM poll_history_status", null)
    notifyQueries(325_836_867) { emit ->
      emit("poll_history_status")
    }
  }

  public fun deleteAllPollResponseAggregatedSummary() {
    val identifier = 284_272_189
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM poll_response_aggregated_summary", null)
    notifyQueries(284_272_189) { emit ->
      emit("poll_response_aggregated_summary")
    }
  }

  public fun deleteAllPreviewUrlCache() {
    val identifier = -1_163_397_545
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM preview_url_cache", null)
    notifyQueries(-1_163_397_545) { emit ->
      emit("preview_url_cache")
    }
  }

  public fun deleteAllPushCondition() {
    val identifier = -475_905_731
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM push_condition", null)
    notifyQueries(-475_905_731) { emit ->
      emit("push_condition")
    }
  }

  public fun deleteAllPushRule() {
    val identifier = 787_297_690
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM push_rule", null)
    notifyQueries(787_297_690) { emit ->
      emit("push_rule")
    }
  }

  public fun deleteAllPushRules() {
    val identifier = -1_363_575_271
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM push_rules", null)
    notifyQueries(-1_363_575_271) { emit ->
      emit("push_rules")
    }
  }

  public fun deleteAllPusher() {
    val identifier = 782_941_867
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM pusher", null)
    notifyQueries(782_941_867) { emit ->
      emit("pusher")
    }
  }

  public fun deleteAllReactionAggregatedSummary() {
    val identifier = 1_035_611_732
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM reaction_aggregated_summary", null)
    notifyQueries(1_035_611_732) { emit ->
      emit("reaction_aggregated_summary")
    }
  }

  public fun deleteAllReadMarker() {
    val identifier = -1_581_981_484
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM read_marker", null)
    notifyQueries(-1_581_981_484) { emit ->
      emit("read_marker")
    }
  }

  public fun deleteAllReadReceipt() {
    val identifier = -1_553_745_698
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM read_receipt", null)
    notifyQueries(-1_553_745_698) { emit ->
      emit("read_receipt")
    }
  }

  public fun deleteAllReadReceiptsSummary() {
    val identifier = -232_103_279
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM read_receipts_summary", null)
    notifyQueries(-232_103_279) { emit ->
      emit("read_receipts_summary")
    }
  }

  public fun deleteAllReferencesAggregatedSummary() {
    val identifier = -214_519_595
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM references_aggregated_summary", null)
    notifyQueries(-214_519_595) { emit ->
      emit("references_aggregated_summary")
    }
  }

  /**
   * Only the room table is cleared and only its observers are notified; related tables keep their
   * rows.
   */
  public fun deleteAllRoom() {
    val identifier = 1_158_409_023
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM room", null)
    notifyQueries(1_158_409_023) { emit ->
      emit("room")
    }
  }

  public fun deleteAllRoomAccountData() {
    val identifier = 1_151_180_472
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM room_account_data", null)
    notifyQueries(1_151_180_472) { emit ->
      emit("room_account_data")
    }
  }

  public fun deleteAllRoomMemberSummary() {
    val identifier = 406_861_485
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM room_member_summary", null)
    notifyQueries(406_861_485) { emit ->
      emit("room_member_summary")
    }
  }

  public fun deleteAllRoomSummary() {
    val identifier = 1_101_987_687
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM room_summary", null)
    notifyQueries(1_101_987_687) { emit ->
      emit("room_summary")
    }
  }

  public fun deleteAllRoomTag() {
    val identifier = 101_064_667
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM room_tag", null)
    notifyQueries(101_064_667) { emit ->
      emit("room_tag")
    }
  }

  public fun deleteAllScalarToken() {
    val identifier = -1_113_810_295
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM scalar_token", null)
    notifyQueries(-1_113_810_295) { emit ->
      emit("scalar_token")
    }
  }

  public fun deleteAllSpaceChildSummary() {
    val identifier = 161_224_492
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM space_child_summary", null)
    notifyQueries(161_224_492) { emit ->
      emit("space_child_summary")
    }
  }

  public fun deleteAllSpaceParentSummary() {
    val identifier = -729_413_734
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM space_parent_summary", null)
    notifyQueries(-729_413_734) { emit ->
      emit("space_parent_summary")
    }
  }

  public fun deleteAllSync() {
    val identifier = 1_158_448_383
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM sync", null)
    notifyQueries(1_158_448_383) { emit ->
      emit("sync")
    }
  }

  public fun deleteAllSyncFilterParams() {
    val identifier = -1_179_285_059
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM sync_filter_params", null)
    notifyQueries(-1_179_285_059) { emit ->
      emit("sync_filter_params")
    }
  }

  public fun deleteAllThreadListPage() {
    val identifier = -1_000_567_333
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM thread_list_page", null)
    notifyQueries(-1_000_567_333) { emit ->
      emit("thread_list_page")
    }
  }

  public fun deleteAllThreadSummary() {
    val identifier = 976_173_144
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM thread_summary", null)
    notifyQueries(976_173_144) { emit ->
      emit("thread_summary")
    }
  }

  /**
   * Every timeline event in every room is removed; deleteByChunk limits this to one chunk.
   */
  public fun deleteAllTimelineEvent() {
    val identifier = 915_092_725
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM timeline_event", null)
    notifyQueries(915_092_725) { emit ->
      emit("timeline_event")
    }
  }

  public fun deleteAllUser() {
    val identifier = 1_158_501_935
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM user", null)
    notifyQueries(1_158_501_935) { emit ->
      emit("user")
    }
  }

  public fun deleteAllUserAccountData() {
    val identifier = -1_358_889_528
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM user_account_data", null)
    notifyQueries(-1_358_889_528) { emit ->
      emit("user_account_data")
    }
  }

  public fun deleteAllUserPresence() {
    val identifier = -710_297_526
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM user_presence", null)
    notifyQueries(-710_297_526) { emit ->
      emit("user_presence")
    }
  }

  public fun deleteAllUserThreePid() {
    val identifier = 2_040_095_324
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM user_three_pid", null)
    notifyQueries(2_040_095_324) { emit ->
      emit("user_three_pid")
    }
  }

  public fun deleteAllWellknownIntegrationManagerConfig() {
    val identifier = -344_177_588
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM wellknown_integration_manager_config", null)
    notifyQueries(-344_177_588) { emit ->
      emit("wellknown_integration_manager_config")
    }
  }

  public fun deleteByChunk(chunkId: Long?) {
    // Built by concatenation into "DELETE FROM timeline_event WHERE chunk_id = ?". It runs with a
    // null identifier, so it is not cached.
    val sql = "DELETE FROM timeline_event WHERE chunk_id " + "=" + " ?"
    (driver as FrameworkSqliteDriver).execute(null, sql) {
      // A null chunkId compares as NULL and deletes no rows.
      bindLong(0, chunkId)
    }
    // Notification still uses a fixed identifier although execute passed null.
    notifyQueries(795_416_776) { emit ->
      emit("timeline_event")
    }
  }

  public fun deleteByEventId(eventId: String?) {
    // Only classId 6 targets event_insert; every other classId deletes from
    // live_location_share_aggregated_summary.
    when (classId) {
      6 -> {
        val identifier = 1_993_070_742
        (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM event_insert WHERE event_id = ?") {
          bindString(0, eventId)
        }
        notifyQueries(1_993_070_742) { emit ->
          emit("event_insert")
        }
      }
      else -> {
        val identifier = 1_374_097_950
        (driver as FrameworkSqliteDriver).execute(identifier,
            "DELETE FROM live_location_share_aggregated_summary WHERE event_id = ?") {
          bindString(0, eventId)
        }
        notifyQueries(1_374_097_950) { emit ->
          emit("live_location_share_aggregated_summary")
        }
      }
    }
  }

  /**
   * Both room_id and event_id must match. The same event_id in another room is left in place.
   */
  public fun deleteByEventIdInRoom(room_id: String, event_id: String) {
    val identifier = 1_035_121_679
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM event WHERE room_id = ? AND event_id = ?") {
      bindString(0, room_id)
      bindString(1, event_id)
    }
    // Only event observers are told. Rows in other tables that refer to this event are not touched
    // here.
    notifyQueries(1_035_121_679) { emit ->
      emit("event")
    }
  }
}

/*
 * Holds the SQL for a room and timeline store behind one SQLDelight TransacterImpl. Write methods
 * bind their arguments by position into a single statement, run it through the driver, and then
 * call notifyQueries with the table they touched. Read methods return Query objects that carry
 * table keys and a mapper turning each cursor row into a value, so a notice for a table makes the
 * live queries keyed on that table run again. Where several tables share a method name and
 * signature, the classId fixed at construction picks the branch, so one instance serves one group
 * of tables. The identifier handed to execute lets the driver reuse a prepared statement; a null
 * identifier asks for a fresh one, which the methods whose SQL text changes with their arguments
 * rely on.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver
import java.util.LinkedHashSet
import app.cash.sqldelight.Query
import app.cash.sqldelight.ExecutableQuery
import java.util.ArrayList
import org.gallarel.android.sdk.internal.database.model.*

/** The driver, for the query classes that run on these queries. */
internal val RoomQueries.driver: SqlDriver get() = queriesDriver

/**
 * Inside the class, createArguments resolves to the base class's protected member, because a
 * member wins over an extension of the same name. Outside the class that member is not visible, so
 * this extension forwards through createQueryArguments. The result is a parenthesised list of
 * count placeholders: 3 gives "(?,?,?)" and 0 gives "()".
 */
internal fun RoomQueries.createArguments(count: Int): String = createQueryArguments(count)

// One class serves several query groups; classId selects which table shared members act on.
public class RoomQueries(
  driver: SqlDriver,
  @JvmField public val classId: Int,
) : TransacterImpl(driver) {
  // Reads the base class's protected driver so that the top-level driver extension can hand it to
  // code outside the class.
  internal val queriesDriver: SqlDriver get() = driver

  // Calls the inherited createArguments, not the top-level extension of the same name, since a
  // member beats an extension; without this bridge the extension would have nothing visible to
  // call.
  internal fun createQueryArguments(count: Int): String = createArguments(count)

  // Clears the backward flag on every chunk of the room in one statement, whereas
  // updateLastBackward sets or clears it on one chunk by id. A room id that matches no chunk
  // changes nothing, yet the chunk notice is still sent.
  public fun clearLastBackwardByRoom(room_id: String) {
    // Passed to execute as the key under which the driver may cache the prepared statement, and
    // again to notifyQueries. The cast requires the driver to be a FrameworkSqliteDriver; any
    // other SqlDriver makes it throw ClassCastException.
    val identifier = 128_677_185
    (driver as FrameworkSqliteDriver).execute(identifier,
        "UPDATE chunk SET is_last_backward = 0 WHERE room_id = ?") {
      // Binder indexes start at 0 and follow the order of the ? marks in the SQL text, so index 0
      // fills the only placeholder here.
      bindString(0, room_id)
    }
    // Outside a transaction, listeners of queries keyed on "chunk" are told at once; inside one,
    // the library only records the table and tells them when the transaction ends, and a second
    // call with the same identifier in that transaction adds nothing.
    notifyQueries(128_677_185) { emit ->
      emit("chunk")
    }
  }

  // Blanks the cached sender name, avatar and unique-name flag on every timeline row that either
  // points at this membership event or is that event itself. A null eventId binds NULL, and both =
  // comparisons are then never true in SQL, so no row changes while the notice is still sent.
  public fun clearSenderInfoByMembershipEvent(eventId: String?) {
    // trimMargin strips each line up to and including its leading |, leaving a two-line UPDATE
    // with its WHERE clause.
    val sql = """
        |UPDATE timeline_event SET sender_name = NULL, is_unique_display_name = 0, sender_avatar = NULL
        |WHERE sender_membership_event_id = ? OR event_id = ?
        """.trimMargin()
    (driver as FrameworkSqliteDriver).execute(null, sql) {
      // The same id fills both placeholders, first for sender_membership_event_id and then for
      // event_id.
      bindString(0, eventId)
      bindString(1, eventId)
    }
    // The notice keeps a constant identifier even though execute was given null, so repeated calls
    // inside one transaction are still collapsed into one recorded table.
    notifyQueries(2_109_530_752) { emit ->
      emit("timeline_event")
    }
  }

  // Zeroes notification_count, highlight_count and has_unread_messages for one room; the thread
  // counters and marked_unread keep their values, unlike in clearUnreadForRemovedRooms.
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

  // Resets all six unread columns, the thread counters and marked_unread included, on every
  // room_summary row with is_removed_from_room = 1, whichever room it is. The SQL has no
  // placeholder, so the binder is null.
  public fun clearUnreadForRemovedRooms() {
    val identifier = 1_170_592_602
    (driver as FrameworkSqliteDriver).execute(identifier,
        "UPDATE room_summary SET notification_count = 0, highlight_count = 0, thread_notification_count = 0,\nthread_highlight_count = 0, has_unread_messages = 0, marked_unread = 0 WHERE is_removed_from_room = 1",
        null)
    notifyQueries(1_170_592_602) { emit ->
      emit("room_summary")
    }
  }

  // Builds a count query over one chunk; the mapper reads column 0 as a Long, and the !! throws
  // NullPointerException if that column is ever NULL.
  public fun countByChunk(chunkId: Long?) =
      TimelineEventQueries.CountByChunkQuery(this, chunkId) { cursor -> cursor.getLong(0)!! }

  // start, end and event_id go to the query object as given; this factory only fixes the mapper,
  // which yields the non-null Long in column 0.
  public fun countByChunkFrom(
    chunkId: Long?,
    start: Long,
    end: Long,
    event_id: String,
  ) = TimelineEventQueries.CountByChunkFromToQuery(this, chunkId, start, end, event_id) { cursor ->
    cursor.getLong(0)!!
  }

  // Both ids may be null and are passed through unchanged; the result is the Long read from column
  // 0 of the single count row.
  public fun countDirectRoomsMissingPresenceLink(roomId: String?, userId: String?) =
      RoomSummaryQueries.CountDirectRoomsMissingPresenceLinkQuery(this, roomId, userId) { cursor ->
        cursor.getLong(0)!!
      }

  // Same shape as countDirectRoomsMissingPresenceLink, but built on a separate query class for
  // member summaries.
  public fun countMembersMissingPresenceLink(roomId: String?, userId: String?) =
      RoomMemberSummaryQueriesCountMembersMissingPresenceLinkQuery(this, roomId, userId) { cursor ->
        cursor.getLong(0)!!
      }

  // excluded may be null while type may not; both lists reach the query object as given, together
  // with the chunk bounds and the afterTs cut-off, and the count comes back from column 0.
  public fun countUnreadInChunkAfterTs(
    chunkId: Long?,
    start: Long,
    end: Long,
    userId: String?,
    excluded: ArrayList<String>?,
    type: ArrayList<String>,
    afterTs: Long,
  ) = TimelineEventQueries.CountUnreadInChunkAfterTsExcludingQuery(this, chunkId, start, end, userId, excluded, type,
      afterTs) { cursor ->
    cursor.getLong(0)!!
  }

  // Empties one whole table chosen by classId: 13 empties pending_three_pid, 15 empties
  // preview_url_cache and every other value empties pusher. Each branch emits only the table it
  // cleared.
  public fun deleteAll() {
    when (classId) {
      13 -> {
        val identifier = -25_973_496
        (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM pending_three_pid", null)
        // Runs the same SQL as deleteAllPendingThreePid but under a different identifier, so the
        // two statements are cached and collapsed in transactions separately.
        notifyQueries(-25_973_496) { emit ->
          emit("pending_three_pid")
        }
      }
      15 -> {
        val identifier = 497_790_193
        (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM preview_url_cache", null)
        notifyQueries(497_790_193) { emit ->
          emit("preview_url_cache")
        }
      }
      else -> {
        val identifier = -586_809_507
        (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM pusher", null)
        notifyQueries(-586_809_507) { emit ->
          emit("pusher")
        }
      }
    }
  }

  // Removes the breadcrumbs row. upsert with classId 1 writes that row at id 0, so selectFirst
  // with classId 1 finds nothing here until the next upsert.
  public fun deleteAllBreadcrumbs() {
    val identifier = -1_948_078_612
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM breadcrumbs", null)
    notifyQueries(-1_948_078_612) { emit ->
      emit("breadcrumbs")
    }
  }

  // Only chunk rows are removed and only "chunk" is emitted; timeline_event rows that still carry
  // those chunk ids are left for deleteAllTimelineEvent or deleteByChunk.
  public fun deleteAllChunk() {
    val identifier = 1_536_885_897
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM chunk", null)
    notifyQueries(1_536_885_897) { emit ->
      emit("chunk")
    }
  }

  // Clears state for every room at once; deleteByRoom with classId 3 narrows the same delete to
  // one room, and deleteOne to a single room, type and state key.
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

  // Clears every stored event in every room; deleteByRoom with classId 7 and deleteByEventIdInRoom
  // narrow it to one room or one event.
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

  // upsert with classId 8 writes the single filter row at id 0; this removes it, after which
  // selectFirst with classId 8 returns no row.
  public fun deleteAllFilter() {
    val identifier = 485_371_100
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM filter", null)
    notifyQueries(485_371_100) { emit ->
      emit("filter")
    }
  }

  // The capabilities upsert writes its one row at id 0; after this delete, selectFirst with
  // classId 9 finds no row and its mapper never runs.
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

  // Same statement as the classId 13 branch of deleteAll, but it ignores classId, so it can be
  // called on any instance.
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

  // Same statement as the classId 15 branch of deleteAll, kept under its own identifier and usable
  // whatever the instance's classId is.
  public fun deleteAllPreviewUrlCache() {
    val identifier = -1_163_397_545
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM preview_url_cache", null)
    notifyQueries(-1_163_397_545) { emit ->
      emit("preview_url_cache")
    }
  }

  /** The cached preview of [url] (previewUrlCacheQueries). */
  public fun selectByUrl(url: String): Query<Preview_url_cache> =
      `PreviewUrlCacheQueries$SelectByUrlQuery`(this, url, PreviewUrlCacheSelectByUrlCursorMapper(PreviewUrlCacheSelectByUrlRowFactory))

  // Writes one preview cache row. INSERT OR REPLACE deletes a row that clashes on a unique column
  // and inserts the new one, so the nine values given here fully replace the old row. The
  // nine-argument upsert further down writes the same columns with another argument order and
  // identifier.
  public fun upsertPreviewUrlCache(
    url: String,
    url_from_server: String?,
    site_name: String?,
    title: String?,
    description: String?,
    mxc_url: String?,
    image_width: Long?,
    image_height: Long?,
    last_updated_timestamp: Long,
  ) {
    // Unlike most writes here, this goes through the base SqlDriver call with an explicit
    // parameter count; 9 must equal the number of ? marks, and a binder object fills them in place
    // of a lambda.
    driver.execute(-1_163_397_546, "INSERT OR REPLACE INTO preview_url_cache(url, url_from_server, site_name, title, description, " +
        "mxc_url, image_width, image_height, last_updated_timestamp) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", 9,
        PreviewUrlCacheUpsertBinder(url, url_from_server, site_name, title, description, mxc_url, image_width, image_height,
            last_updated_timestamp))
    // Passes a prebuilt table provider instead of a lambda; it receives the same identifier as the
    // execute call above.
    notifyQueries(-1_163_397_546, PreviewUrlCacheUpsertNotifier)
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

  // Same statement as the fallback branch of deleteAll, reachable whatever classId the instance
  // has.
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

  // Wipes every sync slot at once: the id 0 batch token, the id 1 row that
  // selectRemovedRoomsRecovered checks, and rows 2 to 5 read by the sliding sync selectors.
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

  // Also removes the rows with a NULL chunk_id, the set that selectAllSending reads, since the
  // statement has no WHERE clause.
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

  // Deletes the timeline rows of one chunk. A null chunkId binds NULL, and chunk_id = NULL is
  // never true in SQL, so the rows without a chunk are not touched by this call.
  public fun deleteByChunk(chunkId: Long?) {
    // The concatenation yields "DELETE FROM timeline_event WHERE chunk_id = ?"; execute gets null
    // as identifier, so the driver prepares it anew on each call.
    val sql = "DELETE FROM timeline_event WHERE chunk_id " + "=" + " ?"
    (driver as FrameworkSqliteDriver).execute(null, sql) {
      bindLong(0, chunkId)
    }
    // The notice carries a fixed identifier although execute had none.
    notifyQueries(795_416_776) { emit ->
      emit("timeline_event")
    }
  }

  // classId 6 deletes from event_insert and every other value from
  // live_location_share_aggregated_summary, both matched on event_id; a null eventId matches no
  // row in either table.
  public fun deleteByEventId(eventId: String?) {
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

  // Both the room and the event id must match, so a row with the same event id stored under
  // another room survives.
  public fun deleteByEventIdInRoom(room_id: String, event_id: String) {
    val identifier = 1_035_121_679
    (driver as FrameworkSqliteDriver).execute(identifier, "DELETE FROM event WHERE room_id = ? AND event_id = ?") {
      bindString(0, room_id)
      bindString(1, event_id)
    }
    notifyQueries(1_035_121_679) { emit ->
      emit("event")
    }
  }

  // classId selects which set of tables the shared query methods act on.
  public fun deleteById(id: Long) {
    when (classId) {
      // classId 2 removes a chunk by id; every other value removes a timeline row by id.
      2 -> {
        // Goes through the base SqlDriver execute with an explicit parameter count, so no cast is
        // needed; the count 1 must equal the number of ? marks in the text.
        driver.execute(-643872460, """DELETE FROM chunk WHERE id = ?""", 1) {
          bindLong(0, id)
        }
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

  // Removes every pusher whose push_key matches; updateStateByPushKey addresses pushers by the
  // same key.
  public fun deleteByPushKey(push_key: String) {
    driver.execute(-1314947766, """DELETE FROM pusher WHERE push_key = ?""", 1) {
      bindString(0, push_key)
    }
    notifyQueries(-1314947766) { emit ->
      emit("pusher")
    }
  }

  // classId picks one of seven tables: 2 chunk, 3 current_state_event, 4 draft, 7 event, 21
  // room_member_summary, 23 room_tag, and any other value timeline_event. Only the chosen table
  // loses the room's rows, and only it is emitted.
  public fun deleteByRoom(room_id: String) {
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

  // classId 0 targets room, 12 local_room_summary and any other value room_summary, each matched
  // on room_id.
  public fun deleteByRoomId(room_id: String) {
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

  // The SQL text is built per call: a null root_thread_event_id makes the clause
  // "root_thread_event_id IS ?", which matches stored NULLs when NULL is bound, while a non-null
  // one uses "= ?". Because the text varies, execute gets a null identifier, so a statement
  // prepared for one form is never reused for the other.
  public fun deleteByRoot(room_id: String, root_thread_event_id: String?) {
    driver.execute(null, """
        |DELETE FROM thread_summary WHERE room_id = ? AND root_thread_event_id ${
        "IS".takeIf { root_thread_event_id == null } ?: "="} ?
        """.trimMargin(), 2) {
      bindString(0, room_id)
      bindString(1, root_thread_event_id)
    }
    // The notice keeps a fixed identifier, unlike the statement itself.
    notifyQueries(-1643532150) { emit ->
      emit("thread_summary")
    }
  }

  // Removes the token row that upsert writes into scalar_token for that server when classId is not
  // 18.
  public fun deleteByServerUrl(server_url: String) {
    driver.execute(2141838067, """DELETE FROM scalar_token WHERE server_url = ?""", 1) {
      bindString(0, server_url)
    }
    notifyQueries(2141838067) { emit ->
      emit("scalar_token")
    }
  }

  // A null userId binds NULL and removes nothing, since user_id = NULL is never true; insert puts
  // entries into the same table.
  public fun deleteByUserId(userId: String?) {
    driver.execute(116762159, """DELETE FROM ignored_user WHERE user_id = ?""", 1) {
      bindString(0, userId)
    }
    notifyQueries(116762159) { emit ->
      emit("ignored_user")
    }
  }

  // Clears every child link of one space, matched on space_room_id; deleteParents is the
  // counterpart that clears a room's parent links by room_id.
  public fun deleteChildren(space_room_id: String) {
    driver.execute(719553722, """DELETE FROM space_child_summary WHERE space_room_id = ?""", 1) {
      bindString(0, space_room_id)
    }
    notifyQueries(719553722) { emit ->
      emit("space_child_summary")
    }
  }

  // Finds the conditions through push_rule joined to push_rules, so it must run before
  // deleteRulesForScope and deleteRulesEntityForScope. Once those rows are gone, the subquery
  // yields no rule ids and the conditions remain.
  public fun deleteConditionsForRulesScope(scope: String, kind_str: String) {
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

  // Deletes every edition of one annotated event; insertEdition adds them back one row at a time.
  public fun deleteEditions(annotation_event_id: String) {
    driver.execute(203503558, """DELETE FROM edition_of_event WHERE annotation_event_id = ?""", 1) {
      bindString(0, annotation_event_id)
    }
    notifyQueries(203503558) { emit ->
      emit("edition_of_event")
    }
  }

  // Keeps only the listed events in a chunk and deletes the rest. The placeholder list grows with
  // the set, so the text varies and execute is given a null identifier.
  public fun deleteInChunkExcept(chunkId: Long?, eventIds: LinkedHashSet<String?>) {
    // Two ids give "(?,?)", so the statement takes three values. An empty set gives "()", and
    // SQLite treats NOT IN () as true for every row, so the whole chunk is emptied.
    val eventIdsIndexes = createArguments(count = eventIds.size)
    // The count 1 + eventIds.size covers the chunk placeholder plus one per id.
    driver.execute(null, """DELETE FROM timeline_event WHERE chunk_id = ? AND event_id NOT IN $eventIdsIndexes""", 1 + eventIds.size) {
      bindLong(0, chunkId)
      // Index 0 holds chunkId, so the ids start at index 1, in the set's insertion order. A null
      // entry binds NULL, which makes NOT IN yield NULL rather than true for every unlisted row,
      // and then nothing is deleted.
      eventIds.forEachIndexed { index, event_id ->
          bindString(index + 1, event_id)
      }
    }
    notifyQueries(-745511309) { emit ->
      emit("timeline_event")
    }
  }

  // Drops a user's 'main' receipt in a room whenever an unthreaded receipt exists for the same
  // room and user, with no timestamp check. Take a main row at ts 200 and an unthreaded one at ts
  // 100: running deleteSupersededUnthreadedReceipts first removes the unthreaded row and this
  // finds nothing to do; running this first deletes the main row and leaves the older unthreaded
  // one.
  public fun deleteMainSupersededByUnthreadedReceipts() {
    driver.execute(-101565542, """
        |DELETE FROM read_receipt WHERE thread_id = 'main' AND EXISTS (
        |    SELECT 1 FROM read_receipt unthreaded_row WHERE unthreaded_row.thread_id IS NULL
        |        AND unthreaded_row.room_id = read_receipt.room_id
        |        AND unthreaded_row.user_id = read_receipt.user_id
        |)
        """.trimMargin(), 0)
    // The parameter count is 0 and there is no binder, because the SQL has no placeholder.
    notifyQueries(-101565542) { emit ->
      emit("read_receipt")
    }
  }

  // Room, type and state key must all match; a null roomId binds NULL, and = NULL matches no row.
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

  // A null annotationEventId binds NULL and removes nothing, since = NULL is never true in SQL.
  public fun deletePollResponse(annotationEventId: String?) {
    driver.execute(-1122286095, """DELETE FROM poll_response_aggregated_summary WHERE annotation_event_id = ?""", 1) {
      bindString(0, annotationEventId)
    }
    notifyQueries(-1122286095) { emit ->
      emit("poll_response_aggregated_summary")
    }
  }

  // Removes every aggregated reaction of one annotated event; insertReaction adds them back one
  // key at a time.
  public fun deleteReactions(annotation_event_id: String) {
    driver.execute(-1547395015, """DELETE FROM reaction_aggregated_summary WHERE annotation_event_id = ?""", 1) {
      bindString(0, annotation_event_id)
    }
    notifyQueries(-1547395015) { emit ->
      emit("reaction_aggregated_summary")
    }
  }

  // Removes every receipt in the room, threaded or not; deleteSummariesByRoom clears the room's
  // per-event receipt summaries separately.
  public fun deleteReceiptsByRoom(room_id: String) {
    driver.execute(-1230754012, """DELETE FROM read_receipt WHERE room_id = ?""", 1) {
      bindString(0, room_id)
    }
    notifyQueries(-1230754012) { emit ->
      emit("read_receipt")
    }
  }

  // A null annotationEventId matches nothing, as with deletePollResponse.
  public fun deleteReferences(annotationEventId: String?) {
    driver.execute(1113526169, """DELETE FROM references_aggregated_summary WHERE annotation_event_id = ?""", 1) {
      bindString(0, annotationEventId)
    }
    notifyQueries(1113526169) { emit ->
      emit("references_aggregated_summary")
    }
  }

  // Removes the rule lists themselves; it comes last, after deleteConditionsForRulesScope and
  // deleteRulesForScope, whose subqueries look these rows up.
  public fun deleteRulesEntityForScope(scope: String, kind_str: String) {
    driver.execute(2037729203, """DELETE FROM push_rules WHERE scope = ? AND kind_str = ?""", 2) {
      bindString(0, scope)
      bindString(1, kind_str)
    }
    notifyQueries(2037729203) { emit ->
      emit("push_rules")
    }
  }

  // Finds rules through their list's scope and kind. It must run after
  // deleteConditionsForRulesScope, whose join still needs the rules, and before
  // deleteRulesEntityForScope removes the lists this subquery reads.
  public fun deleteRulesForScope(scope: String, kind_str: String) {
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

  // Only rows with a NULL chunk_id are removed, the same set selectAllSending reads, so a row that
  // has already been placed in a chunk under this event id is kept.
  public fun deleteSendingByRoomAndEventId(room_id: String, event_id: String) {
    driver.execute(-1290902820, """DELETE FROM timeline_event WHERE room_id = ? AND chunk_id IS NULL AND event_id = ?""", 2) {
      bindString(0, room_id)
      bindString(1, event_id)
    }
    notifyQueries(-1290902820) { emit ->
      emit("timeline_event")
    }
  }

  // Clears the per-event receipt summaries of one room; the receipts themselves are left to
  // deleteReceiptsByRoom.
  public fun deleteSummariesByRoom(room_id: String) {
    driver.execute(482372703, """DELETE FROM read_receipts_summary WHERE room_id = ?""", 1) {
      bindString(0, room_id)
    }
    notifyQueries(482372703) { emit ->
      emit("read_receipts_summary")
    }
  }

  // A null eventId binds NULL and removes no summary.
  public fun deleteSummary(eventId: String?) {
    driver.execute(1976550453, """DELETE FROM event_annotations_summary WHERE event_id = ?""", 1) {
      bindString(0, eventId)
    }
    notifyQueries(1976550453) { emit ->
      emit("event_annotations_summary")
    }
  }

  // Drops an unthreaded receipt when a 'main' row for the same room and user is at least as
  // recent. Equal timestamps count, so at 150 against 150 the unthreaded row goes; with the main
  // row at 120 and the unthreaded one at 150, it stays. Survivors can then be turned into main
  // rows by rekeyUnthreadedReceiptsToMain.
  public fun deleteSupersededUnthreadedReceipts() {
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

  // OR IGNORE skips a row that clashes with an existing entry instead of failing, and the notice
  // is sent whether or not a row was added.
  public fun insert(user_id: String?) {
    driver.execute(-153950304, """INSERT OR IGNORE INTO ignored_user(user_id) VALUES (?)""", 1) {
      bindString(0, user_id)
    }
    notifyQueries(-153950304) { emit ->
      emit("ignored_user")
    }
  }

  // The binder follows the column list, not the parameter list: child_order fills slot 1 and
  // auto_join slot 2, the reverse of their parameter order, so reordering either list means moving
  // both.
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

  // push_rule_id should name a row that insertRule created; deleteConditionsForRulesScope reaches
  // conditions only through that rule and its list.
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

  // annotation_event_id fills the first slot although it is the fourth parameter, and a sixth
  // column is written without any matching argument.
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
      // event_db_id is bound as a literal null, so every edition inserted here has no event row
      // id.
      bindLong(5, null)
    }
    notifyQueries(1639491967) { emit ->
      emit("edition_of_event")
    }
  }

  // Insert, mark and select helpers that run SQL statements against the driver
  // and notify listeners afterwards.
  public fun selectAll(): Query<*> = when (classId) {
              // classId 0 reads room, 10 ignored_user, 13 pending_three_pid, 17 pusher, 20
              // room_account_data, and any other value room_summary. The result type is Query<*>,
              // so callers cast rows to the type their classId's branch produces; each branch is
              // keyed on the table its write methods emit.
              0 -> Query(-208474536, arrayOf("room"), driver, "Room.sq", "selectAll",
                  "SELECT room.room_id, room.membership_str, room.members_load_status_str FROM room",
                  RoomSelectAll1(SelectAllRoomMapper))
              10 -> Query(-639878978, arrayOf("ignored_user"), driver, "IgnoredUser.sq", "selectAll",
                  "SELECT ignored_user.user_id FROM ignored_user", SelectAllCursorMapper)
              13 -> Query(-1383239657, arrayOf("pending_three_pid"), driver, "PendingThreePid.sq",
                  "selectAll",
                  "SELECT pending_three_pid.id, pending_three_pid.email, pending_three_pid.msisdn, pending_three_pid.client_secret, pending_three_pid.send_attempt, pending_three_pid.sid, pending_three_pid.submit_url FROM pending_three_pid",
                  PendingThreePidSelectMapper(PendingThreePidRowFactory))
              17 -> Query(-1944075668, arrayOf("pusher"), driver, "Pusher.sq", "selectAll",
                  "SELECT pusher.id, pusher.push_key, pusher.kind, pusher.app_id, pusher.app_display_name, pusher.device_display_name, pusher.profile_tag, pusher.lang, pusher.data_url, pusher.data_format, pusher.enabled, pusher.device_id, pusher.state_str FROM pusher",
                  SelectAllMapper(SelectAllRowFactory))
              20 -> Query(-95802049, arrayOf("room_account_data"), driver, "RoomAccountData.sq",
                  "selectAll",
                  "SELECT room_account_data.room_id, room_account_data.type, room_account_data.content_str FROM room_account_data",
                  RoomAccountDataQueriesSelectAll1(RoomAccountDataQueriesSelectAll2))
              else -> Query(-1663495952, arrayOf("room_summary"), driver, "RoomSummary.sq", "selectAll",
                  "SELECT room_summary.room_id, room_summary.room_type, room_summary.display_name, room_summary.normalized_display_name, room_summary.avatar_url, room_summary.name, room_summary.topic, room_summary.topic_formatted, room_summary.latest_previewable_event_id, room_summary.last_activity_time, room_summary.heroes, room_summary.joined_members_count, room_summary.invited_members_count, room_summary.is_direct, room_summary.direct_user_id, room_summary.other_member_ids, room_summary.notification_count, room_summary.highlight_count, room_summary.thread_notification_count, room_summary.thread_highlight_count, room_summary.read_marker_id, room_summary.has_unread_messages, room_summary.marked_unread, room_summary.is_favourite, room_summary.is_low_priority, room_summary.is_server_notice, room_summary.breadcrumbs_index, room_summary.canonical_alias, room_summary.aliases, room_summary.flat_aliases, room_summary.is_encrypted, room_summary.e2e_algorithm, room_summary.encryption_event_ts, room_summary.room_encryption_trust_level_str, room_summary.inviter_id, room_summary.direct_user_presence_user_id, room_summary.has_failed_sending, room_summary.flatten_parent_ids, room_summary.membership_str, room_summary.is_hidden_from_user, room_summary.versioning_state_str, room_summary.join_rules_str, room_summary.direct_parent_names, room_summary.is_removed_from_room, room_summary.is_watched FROM room_summary",
                  RoomSummaryQueriesSelectByRoomId1(RoomSummaryQueriesSelectByRoomId2))
  }

  // classId 2 reads a chunk, 7 an event and any other value a timeline row; the star type leaves
  // the row type to the caller, as in selectAll.
  public fun selectById(id: Long): Query<*> = when (classId) {
          2 -> ChunkQueries.SelectByIdQuery(this, id, SelectByIdMapper(SelectByIdChunkFactory))
          7 -> EventQueries.SelectByIdQuery(this, id, SelectByIdCursorMapper(SelectByIdEventFactory))
          else -> TimelineEventQueries.SelectByIdQuery(this, id,
                  TimelineEventSelectById1(SelectByIdRowMapper))
  }

  // A NULL chunk_id marks the rows this reads, the set that deleteSendingByRoomAndEventId deletes
  // from and that updateChunkId moves rows into or out of; the query runs again on every
  // timeline_event notice.
  public fun selectAllSending(): Query<*> = Query(1518104280, arrayOf("timeline_event"), driver,
          "TimelineEvent.sq", "selectAllSending",
          "SELECT timeline_event.id, timeline_event.local_id, timeline_event.event_id, timeline_event.room_id, timeline_event.chunk_id, timeline_event.ts, timeline_event.root_event_db_id, timeline_event.sender_name, timeline_event.is_unique_display_name, timeline_event.sender_avatar, timeline_event.sender_membership_event_id, timeline_event.owned_by_thread_chunk FROM timeline_event WHERE chunk_id IS NULL",
          TimelineEventQueriesSelectAllSending1(TimelineEventQueriesSelectAllSending2))

  // Pairs a reader with a fresh mapper per call and returns a star-typed query, so callers cast
  // the row.
  public fun selectByEventIdInRoom(room_id: String, event_id: String): EventQueries.SelectByEventIdInRoomQuery<*> =
          EventQueries.SelectByEventIdInRoomQuery(this, room_id, event_id,
          EventQueriesSelectByEventIdInRoomReader(EventQueriesSelectByEventIdInRoomMapper()))

  // Builds the attachment query for one room, with the row read by a reader wrapped around a row
  // mapper.
  public fun selectAttachmentsByRoom(room_id: String):
      TimelineEventQueries.SelectAttachmentsByRoomQuery =
          TimelineEventQueries.SelectAttachmentsByRoomQuery(this, room_id,
          TimelineEventQueriesSelectAttachmentsByRoom1(TimelineEventQueriesSelectAttachmentsByRoom2))

  // A null membership_str is passed on as given to the query object.
  public fun selectByCanonicalAliasAndMembership(membership_str: String?):
      RoomSummaryQueries.SelectByCanonicalAliasAndMembershipQuery<*> = RoomSummaryQueries.SelectByCanonicalAliasAndMembershipQuery(this, membership_str,
                  RoomSummaryQueriesSelectByCanonicalAliasAndMembership1)

  // Both the alias key and value_ reach the query object; only key may be null.
  public fun selectByAlias(key: String?, value_: String): RoomSummaryQueries.SelectByAliasQuery<*> =
          RoomSummaryQueries.SelectByAliasQuery(this, key, value_,
          RoomSummaryQueriesSelectByAlias1(RoomSummaryQueriesSelectByAlias2))

  // classId 6 reads event_insert and passes event_id as given. For classId 7 and any other value,
  // the !! runs before any query exists, so a null event_id there throws NullPointerException.
  public fun selectByEventId(event_id: String?): Query<*> = when (classId) {
          6 -> EventInsertQueries.SelectByEventIdQuery(this, event_id,
                  EventInsertSelectByEventId1(EventInsertSelectByEventId2))
          7 -> EventQueries.SelectByEventIdQuery(this, event_id!!,
                  EventQueriesSelectByEventIdReader(EventQueriesSelectByEventIdMapper()))
          else -> LiveLocationShareAggregatedSummaryQueries.SelectByEventIdQuery(this,
                  event_id!!,
                  LiveLocationShareAggregatedSummarySelectByEventId1(LiveLocationShareAggregatedSummarySelectByEventId2))
  }

  // Pages back through one chunk; limit and the three position keys go to the query object
  // unchanged.
  public fun selectByChunkOlderThan(
    chunkId: Long?,
    timestamp: Long,
    localId: Long,
    event_id: String,
    limit: Long,
  ): TimelineEventQueries.SelectByChunkOlderThanQuery =
          TimelineEventQueries.SelectByChunkOlderThanQuery(this, chunkId, timestamp, localId,
          event_id, limit, SelectByChunkOlderThanCursorMapper(SelectByChunkOlderThanRowMapper))

  // Returns every timeline row of one chunk as Timeline_event through a reader and row factory
  // pair.
  public fun selectByChunk(chunkId: Long?): TimelineEventQueries.SelectByChunkQuery<Timeline_event> =
          TimelineEventQueries.SelectByChunkQuery(this, chunkId,
          TimelineEventQueriesSelectByChunk1(TimelineEventQueriesSelectByChunk2))

  // Counterpart of selectByChunkOlderThan for the newer side, without a limit argument.
  public fun selectByChunkNewerThan(
    chunkId: Long?,
    timestamp: Long,
    localId: Long,
    event_id: String,
  ): TimelineEventQueries.SelectByChunkNewerThanQuery =
          TimelineEventQueries.SelectByChunkNewerThanQuery(this, chunkId, timestamp, localId,
          event_id, TimelineEventQueriesSelectByChunkNewerThan1(TimelineEventQueriesSelectByChunkNewerThan2))

  // Reads the newest rows of a chunk relative to localId through its own reader and factory.
  public fun selectByChunkNewest(chunkId: Long?, localId: Long):
      TimelineEventQueries.SelectByChunkNewestQuery =
          TimelineEventQueries.SelectByChunkNewestQuery(this, chunkId, localId,
          TimelineEventQueriesSelectByChunkNewest1(TimelineEventQueriesSelectByChunkNewest2))

  // OR IGNORE leaves an existing summary untouched, so this only makes sure a row exists; the
  // update methods below change nothing when no row matches the room id.
  public fun insertEmptyIfAbsent(room_id: String) {
    (driver as FrameworkSqliteDriver).execute(1586334997,
        "INSERT OR IGNORE INTO room_summary(room_id) VALUES (?)") {
          bindString(0, room_id)
        }
    notifyQueries(1586334997) { emit ->
      emit("room_summary")
    }
  }

  // canonical is a nullable Long bound with bindLong, so null stores NULL; the binding follows the
  // column order, which here equals the parameter order.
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
          bindLong(1, canonical)
          bindString(2, parent_room_id)
          bindString(3, parent_summary_room_id)
          bindString(4, via_servers)
        }
    notifyQueries(-18588493) { emit ->
      emit("space_parent_summary")
    }
  }

  // Binding follows the column list: annotation_event_id takes slot 0 although it is the second
  // parameter, reaction_order slot 1, and reaction_count, added_by_me and first_timestamp come
  // before the two strings.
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

  // push_rules_id must be the id of a list row; after insertRules, lastInsertRowId on a classId 16
  // instance can read that id on the same connection.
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

  // Plain INSERT, so the new list's id is not returned; it has to be read with lastInsertRowId
  // right afterwards.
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

  // last_insert_rowid() gives the row id of the latest successful INSERT on the same connection,
  // whatever table it hit, so it must run right after its insert on that connection, for example
  // in the same transaction. classId 2, 7 and 16 only change the file label and mapper; every
  // branch runs the same SQL. These Query forms take no table keys, so the result can be executed
  // but not observed.
  public fun lastInsertRowId(): ExecutableQuery<*> = when (classId) {
          2 -> Query(-315236817, driver, "Chunk.sq", "lastInsertRowId", "SELECT last_insert_rowid()", LastInsertRowIdMapper)
          7 -> Query(-1337705246, driver, "Event.sq", "lastInsertRowId", "SELECT last_insert_rowid()", EventQueriesLastInsertRowIdReader())
          16 -> Query(418114207, driver, "PushRules.sq", "lastInsertRowId", "SELECT last_insert_rowid()", LastInsertRowIdMapper)
          else -> Query(-630768061, driver, "TimelineEvent.sq", "lastInsertRowId", "SELECT last_insert_rowid()", TimelineEventQueriesLastInsertRowId1)
  }

  // COALESCE keeps the stored latest-timeline id when null is passed: with 12 stored, null leaves
  // 12 and 30 stores 30. number_of_threads is overwritten on every call, and is_root_thread is set
  // to 1.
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

  // Writes row 1 of sync with a NULL batch; selectRemovedRoomsRecovered only checks that the row
  // exists, and deleteAllSync removes it again.
  public fun markRemovedRoomsRecovered() {
    (driver as FrameworkSqliteDriver).execute(838062129,
        "INSERT OR REPLACE INTO sync(id, next_batch) VALUES (1, NULL)", null)
    notifyQueries(838062129) { emit ->
      emit("sync")
    }
  }

  // Sets is_useless on one event by row id; no other column changes.
  public fun markUselessById(id: Long) {
    (driver as FrameworkSqliteDriver).execute(-1572450687, "UPDATE event SET is_useless = 1 WHERE id = ?") {
          bindLong(0, id)
        }
    notifyQueries(-1572450687) { emit ->
      emit("event")
    }
  }

  // Flags events by the listed senders whose decryption result is present and whose type is the
  // one bound last. An empty list gives IN (), which is never true, so nothing is flagged but the
  // notice is still sent.
  public fun markVerificationDirtyForSenders(sender: List<String>) {
    val sql = """
        |UPDATE event SET is_verification_state_dirty = 1
        |WHERE sender IN ${createArguments(sender.size)} AND type = ? AND decryption_result_json IS NOT NULL
        """.trimMargin()
    // The statement text depends on the number of senders, so it is not cached.
    (driver as FrameworkSqliteDriver).execute(null, sql) {
          // Senders fill slots 0 to size - 1 in list order; ["a", "b"] take 0 and 1.
          sender.forEachIndexed { index, senderId ->
            bindString(index, senderId)
          }
          // The event type takes the slot right after the last sender, 2 in that example, matching
          // the type = ? that follows the IN list.
          bindString(sender.size, "m.room.encrypted")
        }
    notifyQueries(-1548213605) { emit ->
      emit("event")
    }
  }

  // An empty table gives coalesce(NULL, 0) + 1 = 1; a highest local_id of 41 gives 42. The number
  // is only read here; nothing is written or reserved.
  public fun nextLocalId(): Query<*> = Query(-320206000, arrayOf("timeline_event"), driver,
          "TimelineEvent.sq", "nextLocalId",
          "SELECT coalesce(max(local_id), 0) + 1 FROM timeline_event", TimelineEventQueriesNextLocalId1)

  // Turns every unthreaded receipt into a 'main' one and rewrites its key to match: room r1 and
  // user u1 give "r1_u1_main". The two delete passes compare NULL rows with 'main' rows, so once
  // this has run they find no NULL rows left.
  public fun rekeyUnthreadedReceiptsToMain() {
    (driver as FrameworkSqliteDriver).execute(-1607674479, """
        |UPDATE read_receipt SET thread_id = 'main', primary_key = room_id || '_' || user_id || '_main'
        |WHERE thread_id IS NULL
        """.trimMargin(), null)
    notifyQueries(-1607674479) { emit ->
      emit("read_receipt")
    }
  }

  // Sets every index above -1 back to -1; rows already at -1 or below are left as they are, and
  // the notice is sent either way.
  public fun resetBreadcrumbsIndex() {
    (driver as FrameworkSqliteDriver).execute(-167249220,
        "UPDATE room_summary SET breadcrumbs_index = -1 WHERE breadcrumbs_index > -1", null)
    notifyQueries(-167249220) { emit ->
      emit("room_summary")
    }
  }

  /** Each row is one `eventId|state` entry, the per-event annotation state SeedFromAnnotations keys by event id. */
  public fun selectAnnotationStateInRoom(
    room_id: String?,
    event_id: String?,
    reaction_key: String?,
    user_id: String?,
  ): EventAnnotationsSummaryQueries.SelectAnnotationStateInRoomQuery<String> =
          EventAnnotationsSummaryQueries.SelectAnnotationStateInRoomQuery(this, room_id, event_id,
          reaction_key, user_id,
          EventAnnotationsSummaryQueriesSelectAnnotationStateInRoom1 { eventId, state -> "$eventId|$state" })

  // Loads several events by row id through the same cursor mapper as selectById, with a factory of
  // its own.
  public fun selectByIds(id: List<Long>): EventQueries.SelectByIdsQuery<*> =
          EventQueries.SelectByIdsQuery(this, id, SelectByIdCursorMapper(SelectByIdsEventFactory))

  // Factory methods that build query objects for event, chunk, receipt, thread and sync lookups.
  public fun selectEventIdsByRoomAndSender(room_id: String, sender: String?):
      EventQueries.SelectEventIdsByRoomAndSenderQuery<*> =
      EventQueries.SelectEventIdsByRoomAndSenderQuery(this, room_id, sender) { cursor ->
    cursor.getString(0)!!
  }

  // The mapper gets the event id, checked with !!, and the state key, which may be null.
  public fun <T : Any> selectEventIdsByRoomAndType(room_id: String,
      mapper: (event_id: String, state_key: String?) -> T):
      CurrentStateEventQueries.SelectEventIdsByRoomAndTypeQuery<*> =
      CurrentStateEventQueries.SelectEventIdsByRoomAndTypeQuery(this, room_id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)
    )
  }

  // classId selects the table whose first row is read.
  public fun selectFirst(): Query<Any> = when (classId) {
    // classId 1 reads breadcrumbs, 8 filter, 9 home_server_capabilities and any other value the
    // sync row with id 0. The first three use LIMIT 1, and their upserts write row 0, so at most
    // one row is expected there.
    1 -> Query(-903829222, arrayOf("breadcrumbs"), driver, "Breadcrumbs.sq", "selectFirst",
        "SELECT breadcrumbs.id, breadcrumbs.recent_room_ids FROM breadcrumbs LIMIT 1") { cursor ->
      BreadcrumbsEntity(
        id = cursor.getLong(0)!!,
        recent_room_ids = cursor.getString(1),
      )
    }
    // filter_id is read as a nullable string even though the classId 8 upsert refuses a null
    // filter_id.
    8 -> Query(1092378218, arrayOf("filter"), driver, "Filter.sq", "selectFirst",
        "SELECT filter.id, filter.filter_body_json, filter.room_event_filter_json, filter.filter_id FROM filter LIMIT 1") {
        cursor ->
      FilterEntity(
        id = cursor.getLong(0)!!,
        filter_body_json = cursor.getString(1),
        room_event_filter_json = cursor.getString(2),
        filter_id = cursor.getString(3),
      )
    }
    // Most flags are read with getBoolean and !!, so a NULL column throws;
    // disable_network_constraint is read without !! and may be null, and
    // sync_profile_fields_support is read as a Long. Column indexes follow the SELECT, from 0 for
    // id to 27.
    9 -> Query(-391739382, arrayOf("home_server_capabilities"), driver,
        "HomeServerCapabilities.sq", "selectFirst",
        "SELECT home_server_capabilities.id, home_server_capabilities.can_change_password, home_server_capabilities.can_change_display_name, home_server_capabilities.can_change_avatar, home_server_capabilities.can_change_3pid, home_server_capabilities.room_versions_json, home_server_capabilities.max_upload_file_size, home_server_capabilities.last_version_identity_server_supported, home_server_capabilities.default_identity_server_url, home_server_capabilities.last_updated_timestamp, home_server_capabilities.can_use_threading, home_server_capabilities.can_control_logout_devices, home_server_capabilities.can_login_with_qr_code, home_server_capabilities.can_use_thread_read_receipts_and_notifications, home_server_capabilities.can_remotely_toggle_push_notifications_of_devices, home_server_capabilities.can_redact_event_with_relations, home_server_capabilities.can_view_unredacted_content, home_server_capabilities.external_account_management_url, home_server_capabilities.external_account_management_supported_actions, home_server_capabilities.authentication_issuer, home_server_capabilities.disable_network_constraint, home_server_capabilities.can_use_authenticated_media, home_server_capabilities.forget_forced_upon_leave, home_server_capabilities.can_block_invites, home_server_capabilities.can_use_simplified_sliding_sync, home_server_capabilities.can_use_paginated_sync, home_server_capabilities.sync_profile_fields_support, home_server_capabilities.can_use_sliding_sync_profiles FROM home_server_capabilities LIMIT 1") {
        cursor ->
      HomeServerCapabilitiesEntity(
        id = cursor.getLong(0)!!,
        can_change_password = cursor.getBoolean(1)!!,
        can_change_display_name = cursor.getBoolean(2)!!,
        can_change_avatar = cursor.getBoolean(3)!!,
        can_change_3pid = cursor.getBoolean(4)!!,
        room_versions_json = cursor.getString(5),
        max_upload_file_size = cursor.getLong(6)!!,
        last_version_identity_server_supported = cursor.getBoolean(7)!!,
        default_identity_server_url = cursor.getString(8),
        last_updated_timestamp = cursor.getLong(9)!!,
        can_use_threading = cursor.getBoolean(10)!!,
        can_control_logout_devices = cursor.getBoolean(11)!!,
        can_login_with_qr_code = cursor.getBoolean(12)!!,
        can_use_thread_read_receipts_and_notifications = cursor.getBoolean(13)!!,
        can_remotely_toggle_push_notifications_of_devices = cursor.getBoolean(14)!!,
        can_redact_event_with_relations = cursor.getBoolean(15)!!,
        can_view_unredacted_content = cursor.getBoolean(16)!!,
        external_account_management_url = cursor.getString(17),
        external_account_management_supported_actions = cursor.getString(18),
        authentication_issuer = cursor.getString(19),
        disable_network_constraint = cursor.getBoolean(20),
        can_use_authenticated_media = cursor.getBoolean(21)!!,
        forget_forced_upon_leave = cursor.getBoolean(22)!!,
        can_block_invites = cursor.getBoolean(23)!!,
        can_use_simplified_sliding_sync = cursor.getBoolean(24)!!,
        can_use_paginated_sync = cursor.getBoolean(25)!!,
        sync_profile_fields_support = cursor.getLong(26)!!,
        can_use_sliding_sync_profiles = cursor.getBoolean(27)!!,
      )
    }
    else -> Query(-1244224537, arrayOf("sync"), driver, "Sync.sq", "selectFirst",
        "SELECT sync.id, sync.next_batch FROM sync WHERE id = 0") { cursor ->
      SyncEntity(
        id = cursor.getLong(0)!!,
        next_batch = cursor.getString(1),
      )
    }
  }

  /**
   * room_id is the Long that the SQL binds as its LIMIT, after the row id event_index.
   */
  public fun selectForIndexAfterId(event_index: Long, room_id: Long): EventQueries.SelectForIndexAfterIdQuery<Event> =
      EventQueries.SelectForIndexAfterIdQuery(this, event_index, room_id) { cursor ->
    SelectByIdCursorMapper(SelectByIdEventFactory)(cursor) as Event
  }

  // Column 0 must be non-NULL, since getBoolean(0)!! throws otherwise.
  public fun selectHasRedactionOf(room_id: String, event_id: String?):
      EventQueries.SelectHasRedactionOfQuery<*> = EventQueries.SelectHasRedactionOfQuery(this,
      room_id, event_id) { cursor ->
    cursor.getBoolean(0)!!
  }

  // Returns the event's row id from column 0; a missing event gives no rows rather than a null.
  public fun selectIdByEventIdInRoom(room_id: String, event_id: String):
      EventQueries.SelectIdByEventIdInRoomQuery<*> =
      EventQueries.SelectIdByEventIdInRoomQuery(this, room_id, event_id) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * This factory takes its arguments as (chunk_id, event_id, mapper, transacter), with the
   * transacter last, unlike most factories here. The row is the timeline_event row the query selects.
   */
  public fun selectInChunkByEventId(chunk_id: Long?, event_id: String):
      TimelineEventQueries.SelectInChunkByEventIdQuery<Timeline_event> =
      TimelineEventQueries.SelectInChunkByEventIdQuery(chunk_id, event_id,
      TimelineEventSelectById1(TimelineEventQueriesSelectInChunkByEventId2), this)

  // A null inviterUserIds becomes an empty list before it reaches the query object.
  public fun selectInviteRoomIdsByInviters(inviterUserIds: ArrayList<String>?):
      RoomSummaryQueries.SelectInviteRoomIdsByInvitersQuery<*> =
      RoomSummaryQueries.SelectInviteRoomIdsByInvitersQuery(this, inviterUserIds.orEmpty()) { cursor ->
    cursor.getString(0)!!
  }

  public fun selectIsEncrypted(room_id: String): RoomSummaryQueries.SelectIsEncryptedQuery<*> =
      RoomSummaryQueries.SelectIsEncryptedQuery(this, room_id) { cursor ->
    cursor.getBoolean(0)!!
  }

  // A null event_types becomes an empty list; type may not be null. Columns 15 to 19 fill the
  // nested ChunkEntity in SELECT order: 15 rowid, 16 rangeId, 17 start_token, 18 roomId, 19
  // next_token. The reads with !!, such as rowid, room_id, event_id, is_hidden_from_user and the
  // chunk rowid, throw on NULL.
  public fun selectKeywordCandidatesInChunkAfterTs(
    chunk_id: Long?,
    min_ts: Long,
    limit: Long,
    room_id: String?,
    event_types: ArrayList<String>?,
    type: ArrayList<String>,
    value_: String,
    value__: String,
  ): TimelineEventQueries.SelectKeywordCandidatesInChunkAfterTsQuery<*> =
      TimelineEventQueries.SelectKeywordCandidatesInChunkAfterTsQuery(this, chunk_id, min_ts,
      limit, room_id, event_types.orEmpty(), type, value_, value__) { cursor ->
    TimelineEventEntity(
      rowid = cursor.getLong(0)!!,
      room_id = cursor.getString(1)!!,
      event_id = cursor.getString(2)!!,
      root_id = cursor.getString(3),
      annotations_edited_summary_id = cursor.getLong(4),
      edits_reply_summary_id = cursor.getLong(5),
      edits_reference_summary_id = cursor.getLong(6),
      edit_of_reply_id = cursor.getString(7),
      reaction_summary_id = cursor.getLong(8),
      read_receipts_id = cursor.getLong(9),
      poll_summary_id = cursor.getLong(10),
      latest_preview_summary_id = cursor.getLong(11),
      user_drafts_id = cursor.getLong(12),
      is_hidden_from_user = cursor.getBoolean(13)!!,
      thread_summary_id = cursor.getLong(14),
      chunk = ChunkEntity(
        rowid = cursor.getLong(15)!!,
        start_token = cursor.getString(17),
        rangeId = cursor.getLong(16),
        roomId = cursor.getString(18),
        next_token = cursor.getString(19),
      ),
    )
  }

  // Shares its mapper with selectLastForwardThread, so both return Chunk rows in the same shape.
  public fun selectLastForward(room_id: String): ChunkQueries.SelectLastForwardQuery<Chunk> =
      ChunkQueries.SelectLastForwardQuery(this, room_id,
      SelectLastForwardThreadCursorMapper(SelectLastForwardThreadChunkMapper))

  // A null root_event_id is passed on as given; the mapper matches selectLastForward.
  public fun selectLastForwardThread(
    room_id: String,
    root_event_id: String?,
  ): ChunkQueries.SelectLastForwardThreadQuery<Chunk> = ChunkQueries.SelectLastForwardThreadQuery(this,
      room_id, root_event_id, SelectLastForwardThreadCursorMapper(SelectLastForwardThreadChunkMapper))

  // Thirteen columns fill an EventEntity; besides the ids and content, age_local_ts,
  // origin_server_ts, sending_state, aggregated_summary_id and rootThreadEventId are read with !!.
  public fun selectLatestThreadReply(latestRootEventId: String?, eventId: String?):
      EventQueries.SelectLatestThreadReplyQuery<*> = EventQueries.SelectLatestThreadReplyQuery(this,
      latestRootEventId, eventId) { cursor ->
    EventEntity(
      event_id = cursor.getString(0)!!,
      room_id = cursor.getString(1)!!,
      content = cursor.getString(2)!!,
      sender = cursor.getString(3)!!,
      decrypt_error = cursor.getString(4),
      redacts = cursor.getString(5),
      type = cursor.getString(6)!!,
      age_local_ts = cursor.getLong(7)!!,
      stateKey = cursor.getString(8),
      origin_server_ts = cursor.getLong(9)!!,
      sending_state = cursor.getString(10)!!,
      aggregated_summary_id = cursor.getLong(11)!!,
      rootThreadEventId = cursor.getString(12)!!,
    )
  }

  /**
   * Column 0 is the row id, never NULL; no row means no reply.
   */
  public fun selectLatestThreadReplyId(room_id: String, eventId: String?):
      TimelineEventQueries.SelectLatestThreadReplyIdQuery<*> =
      TimelineEventQueries.SelectLatestThreadReplyIdQuery(this, room_id, eventId) { cursor ->
    cursor.getString(0)!!
  }

  // Both lists may be null and reach the query object as given; rows use the same twenty-column
  // layout as selectKeywordCandidatesInChunkAfterTs, chunk fields included.
  public fun selectLatestUnreadEvent(
    room_id: String,
    new_event_types: ArrayList<String>?,
    ready_to_read_event_ids: List<String>?,
  ): TimelineEventQueries.SelectLatestUnreadEventQuery =
      TimelineEventQueries.SelectLatestUnreadEventQuery(this, room_id, new_event_types,
      ready_to_read_event_ids) { cursor ->
    TimelineEventEntity(
      rowid = cursor.getLong(0)!!,
      room_id = cursor.getString(1)!!,
      event_id = cursor.getString(2)!!,
      root_id = cursor.getString(3),
      annotations_edited_summary_id = cursor.getLong(4),
      edits_reply_summary_id = cursor.getLong(5),
      edits_reference_summary_id = cursor.getLong(6),
      edit_of_reply_id = cursor.getString(7),
      reaction_summary_id = cursor.getLong(8),
      read_receipts_id = cursor.getLong(9),
      poll_summary_id = cursor.getLong(10),
      latest_preview_summary_id = cursor.getLong(11),
      user_drafts_id = cursor.getLong(12),
      is_hidden_from_user = cursor.getBoolean(13)!!,
      thread_summary_id = cursor.getLong(14),
      chunk = ChunkEntity(
        rowid = cursor.getLong(15)!!,
        start_token = cursor.getString(17),
        rangeId = cursor.getLong(16),
        roomId = cursor.getString(18),
        next_token = cursor.getString(19),
      ),
    )
  }

  // Same row layout as selectLatestUnreadEvent, for one room with no further filter arguments.
  public fun selectLocalThreadNotificationsForRoom(room_id: String):
      TimelineEventQueries.SelectLocalThreadNotificationsForRoomQuery =
      TimelineEventQueries.SelectLocalThreadNotificationsForRoomQuery(this, room_id) { cursor ->
    TimelineEventEntity(
      rowid = cursor.getLong(0)!!,
      room_id = cursor.getString(1)!!,
      event_id = cursor.getString(2)!!,
      root_id = cursor.getString(3),
      annotations_edited_summary_id = cursor.getLong(4),
      edits_reply_summary_id = cursor.getLong(5),
      edits_reference_summary_id = cursor.getLong(6),
      edit_of_reply_id = cursor.getString(7),
      reaction_summary_id = cursor.getLong(8),
      read_receipts_id = cursor.getLong(9),
      poll_summary_id = cursor.getLong(10),
      latest_preview_summary_id = cursor.getLong(11),
      user_drafts_id = cursor.getLong(12),
      is_hidden_from_user = cursor.getBoolean(13)!!,
      thread_summary_id = cursor.getLong(14),
      chunk = ChunkEntity(
        rowid = cursor.getLong(15)!!,
        start_token = cursor.getString(17),
        rangeId = cursor.getLong(16),
        roomId = cursor.getString(18),
        next_token = cursor.getString(19),
      ),
    )
  }

  // Returns a chunk id from column 0; a null event_id is passed through unchanged.
  public fun selectMainChunkIdIncludingEvent(room_id: String, event_id: String?):
      ChunkQueries.SelectMainChunkIdIncludingEventQuery<*> =
      ChunkQueries.SelectMainChunkIdIncludingEventQuery(this, room_id, event_id) { cursor ->
    cursor.getLong(0)!!
  }

  // Reads column 0 as a non-null string, so a NULL there throws NullPointerException.
  public fun selectMainTimelineReceiptForUser(room_id: String, user_id: String):
      ReadReceiptQueries.SelectMainTimelineReceiptForUserQuery<*> =
      ReadReceiptQueries.SelectMainTimelineReceiptForUserQuery(this, room_id, user_id) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * An empty chunk gives one row whose ts is null.
   */
  public fun selectMaxTsForChunk(chunk_id: Long?):
      TimelineEventQueries.SelectMaxTsForChunkQuery<SelectMaxTsForChunk> =
      TimelineEventQueries.SelectMaxTsForChunkQuery(this, chunk_id,
      TimelineEventQueriesSelectMaxTsForChunk1(TimelineEventQueriesSelectMaxTsForChunk2))

  // Unlike selectKeywordCandidatesInChunkAfterTs, a null event_types is passed on as null rather
  // than turned into an empty list; the row layout is the same.
  public fun selectMentionCandidatesInChunkAfterTs(
    chunk_id: Long?,
    min_ts: Long,
    limit: Long,
    room_id: String?,
    event_types: ArrayList<String>?,
    type: ArrayList<String>,
  ): TimelineEventQueries.SelectMentionCandidatesInChunkAfterTsQuery =
      TimelineEventQueries.SelectMentionCandidatesInChunkAfterTsQuery(this, chunk_id, min_ts,
      limit, room_id, event_types, type) { cursor ->
    TimelineEventEntity(
      rowid = cursor.getLong(0)!!,
      room_id = cursor.getString(1)!!,
      event_id = cursor.getString(2)!!,
      root_id = cursor.getString(3),
      annotations_edited_summary_id = cursor.getLong(4),
      edits_reply_summary_id = cursor.getLong(5),
      edits_reference_summary_id = cursor.getLong(6),
      edit_of_reply_id = cursor.getString(7),
      reaction_summary_id = cursor.getLong(8),
      read_receipts_id = cursor.getLong(9),
      poll_summary_id = cursor.getLong(10),
      latest_preview_summary_id = cursor.getLong(11),
      user_drafts_id = cursor.getLong(12),
      is_hidden_from_user = cursor.getBoolean(13)!!,
      thread_summary_id = cursor.getLong(14),
      chunk = ChunkEntity(
        rowid = cursor.getLong(15)!!,
        start_token = cursor.getString(17),
        rangeId = cursor.getLong(16),
        roomId = cursor.getString(18),
        next_token = cursor.getString(19),
      ),
    )
  }

  /**
   * An empty chunk gives one row whose ts is null.
   */
  public fun selectMinTsForChunk(chunk_id: Long?):
      TimelineEventQueries.SelectMinTsForChunkQuery<SelectMinTsForChunk> =
      TimelineEventQueries.SelectMinTsForChunkQuery(this, chunk_id,
      TimelineEventQueriesSelectMinTsForChunk1(TimelineEventQueriesSelectMinTsForChunk2))

  // All four columns are read with !!, so a NULL in any of them throws.
  public fun selectOne(
    room_id: String,
    type: String,
    state_key: String,
  ): CurrentStateEventQueries.SelectOneQuery<*> = CurrentStateEventQueries.SelectOneQuery(this,
      room_id, type, state_key) { cursor ->
    CurrentStateEventEntity(
      room_id = cursor.getString(0)!!,
      type = cursor.getString(1)!!,
      state_key = cursor.getString(2)!!,
      event_id = cursor.getString(3)!!,
    )
  }

  // Returns one non-null string per row from column 0; a null child_id is passed on.
  public fun selectParents(child_id: String?): SpaceQueries.SelectParentsQuery<*> =
      SpaceQueries.SelectParentsQuery(this, child_id) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Column 0 is the summary's NOT NULL key; callers handle no rows.
   */
  public fun selectPollResponse(rootThreadEventId: String?):
      EventAnnotationsSummaryQueries.SelectPollResponseQuery<*> =
      EventAnnotationsSummaryQueries.SelectPollResponseQuery(this, rootThreadEventId) { cursor ->
    cursor.getString(0)!!
  }

  // Same thirteen-column EventEntity layout as selectLatestThreadReply.
  public fun selectPollResponsesBySourceEventLike(aggregatedSummaryId: String?):
      EventAnnotationsSummaryQueries.SelectPollResponsesBySourceEventLikeQuery<*> =
      EventAnnotationsSummaryQueries.SelectPollResponsesBySourceEventLikeQuery(this,
      aggregatedSummaryId) { cursor ->
    EventEntity(
      event_id = cursor.getString(0)!!,
      room_id = cursor.getString(1)!!,
      content = cursor.getString(2)!!,
      sender = cursor.getString(3)!!,
      decrypt_error = cursor.getString(4),
      redacts = cursor.getString(5),
      type = cursor.getString(6)!!,
      age_local_ts = cursor.getLong(7)!!,
      stateKey = cursor.getString(8),
      origin_server_ts = cursor.getLong(9)!!,
      sending_state = cursor.getString(10)!!,
      aggregated_summary_id = cursor.getLong(11)!!,
      rootThreadEventId = cursor.getString(12)!!,
    )
  }

  // Reads only rows with can_be_processed = 1, which setCanBeProcessed switches on and off; every
  // event_insert notice makes the query run again.
  public fun selectProcessable(): Query<EventInsertEntity> = Query(1718219248,
      arrayOf("event_insert"), driver, "EventInsert.sq", "selectProcessable",
      "SELECT event_insert.id, event_insert.event_id, event_insert.event_type, event_insert.can_be_processed, event_insert.insert_type_str FROM event_insert WHERE can_be_processed = 1") {
      cursor ->
    EventInsertEntity(
      id = cursor.getLong(0)!!,
      event_id = cursor.getString(1)!!,
      event_type = cursor.getString(2)!!,
      can_be_processed = cursor.getBoolean(3)!!,
      insert_type_str = cursor.getString(4)!!,
    )
  }

  // Same mapping as selectProcessable; the query object owns the SQL and its limit.
  public fun selectProcessableLimited(): EventInsertQueries.SelectProcessableLimitedQuery<EventInsertEntity> =
      EventInsertQueries.SelectProcessableLimitedQuery(this) { cursor ->
    EventInsertEntity(
      id = cursor.getLong(0)!!,
      event_id = cursor.getString(1)!!,
      event_type = cursor.getString(2)!!,
      can_be_processed = cursor.getBoolean(3)!!,
      insert_type_str = cursor.getString(4)!!,
    )
  }

  // The transacter comes last here, as in selectRangeSharingEvent; only rowid is read with !!.
  public fun selectRangeBelow(rangeId: Long?, roomId: String):
      ChunkQueries.SelectRangeBelowQuery<*> = ChunkQueries.SelectRangeBelowQuery(rangeId, roomId,
      { cursor ->
    ChunkEntity(
      rowid = cursor.getLong(0)!!,
      chunkRangeId = cursor.getLong(1),
      roomId = cursor.getString(2),
      prevToken = cursor.getString(3),
      startToken = cursor.getString(4),
      endToken = cursor.getString(5),
      nextToken = cursor.getString(6),
    )
  }, this)

  // Same ChunkEntity mapping as selectRangeBelow, with the transacter again last.
  public fun selectRangeSharingEvent(rangeId: Long?, roomId: String):
      ChunkQueries.SelectRangeSharingEventQuery<*> =
      ChunkQueries.SelectRangeSharingEventQuery(rangeId, roomId, { cursor ->
    ChunkEntity(
      rowid = cursor.getLong(0)!!,
      chunkRangeId = cursor.getLong(1),
      roomId = cursor.getString(2),
      prevToken = cursor.getString(3),
      startToken = cursor.getString(4),
      endToken = cursor.getString(5),
      nextToken = cursor.getString(6),
    )
  }, this)

  // The five ReactionAccumulated fields are read in column order, each with !!.
  public fun selectReactions(annotation_event_id: String):
      EventAnnotationsSummaryQueries.SelectReactionsQuery =
      EventAnnotationsSummaryQueries.SelectReactionsQuery(this, annotation_event_id) { cursor ->
    ReactionAccumulated(
      count = cursor.getLong(0)!!,
      addedByMe = cursor.getBoolean(1)!!,
      created_at = cursor.getLong(2)!!,
      reaction_key = cursor.getString(3)!!,
      annotation_event_id = cursor.getString(4)!!,
    )
  }

  // List form of selectReactions with the same mapping; the id list goes to the query object.
  public fun selectReactionsIn(annotation_event_id: List<String>):
      EventAnnotationsSummaryQueries.SelectReactionsInQuery =
      EventAnnotationsSummaryQueries.SelectReactionsInQuery(this, annotation_event_id) { cursor ->
    ReactionAccumulated(
      count = cursor.getLong(0)!!,
      addedByMe = cursor.getBoolean(1)!!,
      created_at = cursor.getLong(2)!!,
      reaction_key = cursor.getString(3)!!,
      annotation_event_id = cursor.getString(4)!!,
    )
  }

  /**
   * thread_id may be null. Column 0 is the receipt's NOT NULL key; no row means no receipt.
   */
  public fun selectReceiptForUserInRoom(
    room_id: String,
    user_id: String,
    thread_id: String?,
  ): ReadReceiptQueries.SelectReceiptForUserInRoomQuery<*> =
      ReadReceiptQueries.SelectReceiptForUserInRoomQuery(this, room_id, user_id, thread_id) {
      cursor ->
    cursor.getString(0)!!
  }

  /**
   * Each row maps to one `eventId|userId|ts|member name|member avatar|user name|user avatar`
   * entry, the receipt state that SeedFromReceiptsCollector diffs by its event id.
   */
  public fun selectReceiptStateInRoom(room_id: String):
      ReadReceiptQueries.SelectReceiptStateInRoomQuery<String> =
      ReadReceiptQueries.SelectReceiptStateInRoomQuery(this, room_id) { cursor ->
    (0 until 7).joinToString("|") { cursor.getString(it).orEmpty() }
  }

  // classId selects which query set the shared methods (selectSummariesIn, selectSummary) serve.
  /**
   * The mapper gets the row's event_id, user_id and origin_server_ts (columns 1, 3 and 5). Every
   * column read with !! must be non-NULL in the result.
   */
  public fun <T : Any> selectReceiptsForEvent(event_id: String?, mapper: (
    event_id: String,
    user_id: String,
    ts: Double,
  ) -> T): Query<T> = ReadReceiptQueries.SelectReceiptsForEventQuery(this, event_id) { cursor ->
    mapper(
      cursor.getString(1)!!,
      cursor.getString(3)!!,
      cursor.getDouble(5)!!
    )
  }

  // Builds Receipt from the three values the generic form reads from columns 1, 3 and 5.
  public fun selectReceiptsForEvent(event_id: String?): Query<Receipt> =
      selectReceiptsForEvent(event_id) { event_id_, user_id, ts ->
    Receipt(
      event_id = event_id_,
      user_id = user_id,
      ts = ts
    )
  }

  /**
   * 
   * Like selectReceiptsForEvent, but for several event ids at the same time.
   */
  public fun <T : Any> selectReceiptsForEvents(event_id: List<String>, mapper: (
    event_id: String,
    user_id: String,
    ts: Double,
  ) -> T): Query<T> = SelectReceiptsForEventsQuery(this, event_id) { cursor ->
    mapper(
      cursor.getString(1)!!,
      cursor.getString(3)!!,
      cursor.getDouble(5)!!
    )
  }

  /**
   * 
   * Like selectReceiptsForEvent, but for several event ids at the same time.
   */
  public fun selectReceiptsForEvents(event_id: List<String>): Query<Receipt> =
      selectReceiptsForEvents(event_id) { event_id_, user_id, ts ->
    Receipt(
      event_id = event_id_,
      user_id = user_id,
      ts = ts
    )
  }

  // Reads the same columns as selectReceiptsForEvent, 1, 3 and 5, with ts as a Double; the other
  // columns of the row are ignored.
  public fun <T : Any> selectReceiptsInRoom(room_id: String, mapper: (
    event_id: String,
    user_id: String,
    ts: Double,
  ) -> T): Query<T> = SelectReceiptsInRoomQuery(this, room_id) { cursor ->
    mapper(
      cursor.getString(1)!!,
      cursor.getString(3)!!,
      cursor.getDouble(5)!!
    )
  }

  // Wraps each mapped row in Receipt, as the event-level wrapper does.
  public fun selectReceiptsInRoom(room_id: String): Query<Receipt> =
      selectReceiptsInRoom(room_id) { event_id, user_id, ts ->
    Receipt(
      event_id = event_id,
      user_id = user_id,
      ts = ts
    )
  }

  // Columns 0, 5, 6, 8 and 9 may be null; column 6 is read with getDouble and reaches the mapper
  // as node.
  public fun <T : Any> selectRecentStateOfKey(
    room_id: String,
    state_key: String?,
    mapper: (
      event_id: String?,
      event_id_: String,
      room_id: String,
      ts: Double,
      type: String,
      sender: String?,
      node: Double?,
      event_id__: String,
      state_key: String?,
      redacted_because: String?,
      root: Long,
    ) -> T,
  ): Query<T> = EventQueries.SelectRecentStateOfKeyQuery(this, room_id, state_key) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getDouble(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getDouble(6),
      cursor.getString(7)!!,
      cursor.getString(8),
      cursor.getString(9),
      cursor.getLong(10)!!
    )
  }

  // The wrapper drops the eighth mapper argument, so SelectRecentStateOfKey gets ten values;
  // column 7 is still read with !!, so a NULL there throws although it is not kept.
  public fun selectRecentStateOfKey(room_id: String, state_key: String?): Query<SelectRecentStateOfKey> =
      selectRecentStateOfKey(room_id, state_key) { txnId, event_id, room_id_, origin_server_ts,
      type, sender_id, stamp, event_id_, state_key_, redacted_because, root ->
    SelectRecentStateOfKey(
      txn_id = txnId,
      event_id = event_id,
      room_id = room_id_,
      origin_server_ts = origin_server_ts,
      type = type,
      sender_id = sender_id,
      stamp = stamp,
      state_key = state_key_,
      redacted_because = redacted_because,
      root = root
    )
  }

  // Only redacted_because may be null; id, room_id and type are read with !!.
  public fun selectRedactionTargetsInRoom(room_id: String): Query<SelectRedactionTargetsInRoom> =
      EventQueries.SelectRedactionTargetsInRoomQuery(this, room_id) { cursor ->
    SelectRedactionTargetsInRoom(
      id = cursor.getLong(0)!!,
      redacted_because = cursor.getString(1),
      room_id = cursor.getString(2)!!,
      type = cursor.getString(3)!!
    )
  }

  // All three columns are read with !!; a null event_id reaches the query object as given.
  public fun <T : Any> selectReferences(event_id: String?, mapper: (
    event_id: String,
    json_chunk: String,
    room_id: String,
  ) -> T): Query<T> = EventAnnotationsSummaryQueries.SelectReferencesQuery(this, event_id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  // Wraps the three values in SelectReferences in the order they come.
  public fun selectReferences(event_id: String?): Query<SelectReferences> =
      selectReferences(event_id) { event_id_, json_chunk, room_id ->
    SelectReferences(
      event_id = event_id_,
      json_chunk = json_chunk,
      room_id = room_id
    )
  }

  // Yields 1 while the row written by markRemovedRoomsRecovered exists, and no rows otherwise.
  public fun selectRemovedRoomsRecovered(): Query<Long> = Query(-969339742,
      arrayOf("sync"), driver, "Sync.sq", "selectRemovedRoomsRecovered", "SELECT id FROM sync WHERE id = 1") {
      cursor ->
    cursor.getLong(0)!!
  }

  // The whole id list goes to the query object; each row yields one non-null room id.
  public fun selectRoomIdsByLatestPreviewEvents(latest_previewable_event_id: List<String>): Query<String> =
      RoomSummaryQueries.SelectRoomIdsByLatestPreviewEventsQuery(this, latest_previewable_event_id) { cursor ->
    cursor.getString(0)!!
  }

  public fun selectRoomIdsByMembership(membership_str: String): Query<String> =
      RoomSummaryQueries.SelectRoomIdsByMembershipQuery(this, membership_str) { cursor ->
    cursor.getString(0)!!
  }

  // This query object gets the driver, not the transacter, unlike the factories around it.
  public fun selectRoomIdsByTag(tag_name: String): Query<String> =
      RoomTagQueries.SelectRoomIdsByTagQuery(driver, tag_name) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * A null sender_ids reads as no senders.
   */
  public fun selectRoomIdsWithPreviewFromSenders(sender_ids: ArrayList<String>?): Query<String> =
      RoomSummaryQueries.SelectRoomIdsWithPreviewFromSendersQuery(this, sender_ids.orEmpty()) { cursor ->
    cursor.getString(0)!!
  }

  // A NULL other_member_ids stays null; otherwise the stored string is decoded with
  // readArrayListOfStringAdapter into a list.
  public fun <T : Any> selectRoomMembershipInfo(mapper: (
    room_id: String,
    membership_str: String,
    other_member_ids: ArrayList<String>?,
  ) -> T): Query<T> = Query(195541040, arrayOf("room_summary"), driver, "RoomSummary.sq",
      "selectRoomMembershipInfo", "SELECT room_id, membership_str, other_member_ids FROM room_summary") {
      cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)?.let { automaticMarshalling.readArrayListOfStringAdapter.decode(it) }
    )
  }

  // Passes the three values to SelectRoomMembershipInfo by position.
  public fun selectRoomMembershipInfo(): Query<SelectRoomMembershipInfo> =
      selectRoomMembershipInfo { room_id, membership_str, other_member_ids ->
    SelectRoomMembershipInfo(
      room_id,
      membership_str,
      other_member_ids
    )
  }

  // Each row yields one room id from column 0.
  public fun selectRoomsWithUndecryptedEncrypted(): Query<String> =
      EventQueries.SelectRoomsWithUndecryptedEncryptedQuery(this) { cursor ->
    cursor.getString(0)!!
  }

  // ts is read as a Double and stamp as a Long; number_of_threads is the only nullable value.
  public fun <T : Any> selectRootThreadsForRoom(room_id: String, mapper: (
    id: Long,
    event_id: String,
    room_id: String,
    ts: Double,
    stamp: Long,
    is_root_thread: Boolean,
    number_of_threads: Long?,
  ) -> T): Query<T> = TimelineEventQueries.SelectRootThreadsForRoomQuery(this, room_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getDouble(3)!!,
      cursor.getLong(4)!!,
      cursor.getBoolean(5)!!,
      cursor.getLong(6)
    )
  }

  // Wraps the seven values in TimelineEvent by name.
  public fun selectRootThreadsForRoom(room_id: String): Query<TimelineEvent> = selectRootThreadsForRoom(room_id)
      { id, event_id, room_id_, ts, stamp, is_root_thread, number_of_threads ->
    TimelineEvent(
      id = id,
      event_id = event_id,
      room_id = room_id_,
      ts = ts,
      stamp = stamp,
      is_root_thread = is_root_thread,
      number_of_threads = number_of_threads
    )
  }

  // Push rules read in the schema's shape: push_rule rows (with their list's kind for a lookup by
  // rule id) and push_rules lists, through the PushRules.sq mappers.
  public fun <T : Any> selectRuleByScopeAndRuleId(rule_id: String, mapper: (
    id: Long,
    push_rules_id: Long,
    rule_order: Long,
    actions_str: String?,
    is_default: Long,
    enabled: Long,
    rule_id: String,
    pattern: String?,
    kind_str: String,
  ) -> T): Query<T> = SelectRuleByScopeAndRuleIdQuery(this, rule_id, SelectRuleByScopeAndRuleIdMapper(mapper))

  // Supplies the row factory that builds SelectRuleByScopeAndRuleId from the nine mapped values.
  public fun selectRuleByScopeAndRuleId(rule_id: String): Query<SelectRuleByScopeAndRuleId> =
      selectRuleByScopeAndRuleId(rule_id, SelectRuleByScopeAndRuleIdRowFactory)

  public fun <T : Any> selectRuleChildren(push_rules_id: Long, mapper: (
    id: Long,
    push_rules_id: Long,
    rule_order: Long,
    actions_str: String?,
    is_default: Long,
    enabled: Long,
    rule_id: String,
    pattern: String?,
  ) -> T): Query<T> = SelectRuleChildrenQuery(this, push_rules_id, SelectRuleChildrenMapper(mapper))

  // Builds Push_rule rows for the rules under one list id.
  public fun selectRuleChildren(push_rules_id: Long): Query<Push_rule> =
      selectRuleChildren(push_rules_id, SelectRuleChildrenRowFactory)

  // Maps each list row's id, scope and kind through the given mapper.
  public fun <T : Any> selectRulesByScopeAndKind(kind_str: String, mapper: (
    id: Long,
    scope: String,
    kind_str: String,
  ) -> T): Query<T> = SelectRulesByScopeAndKindQuery(this, kind_str, SelectRulesByScopeAndKindMapper(mapper))

  // Builds Push_rules rows with the stock factory.
  public fun selectRulesByScopeAndKind(kind_str: String): Query<Push_rules> =
      selectRulesByScopeAndKind(kind_str, SelectRulesByScopeAndKindRowFactory)

  /**
   * Active shares of a room, read in the schema's live_location_share_aggregated_summary shape.
   */
  public fun <T : Any> selectRunningByRoom(room_id: String, mapper: (
    event_id: String,
    related_event_ids: String,
    room_id: String,
    user_id: String,
    is_active: Long?,
    start_of_live_timestamp_millis: Long?,
    end_of_live_timestamp_millis: Long?,
    last_location_content: String?,
  ) -> T): Query<T> = LiveLocationShareAggregatedSummaryQueries.SelectRunningByRoomQuery(this, room_id,
      LiveLocationShareAggregatedSummarySelectByEventId1(mapper))

  // Reuses the mapper and row factory of the event-id lookup, so both return the same summary
  // shape.
  public fun selectRunningByRoom(room_id: String): Query<Live_location_share_aggregated_summary> =
      selectRunningByRoom(room_id, LiveLocationShareAggregatedSummarySelectByEventId2)

  // Same layout and types as selectRootThreadsForRoom, applied to one room's rows.
  public fun <T : Any> selectSendingByRoom(room_id: String, mapper: (
    id: Long,
    event_id: String,
    room_id: String,
    ts: Double,
    stamp: Long,
    is_root_thread: Boolean,
    number_of_threads: Long?,
  ) -> T): Query<T> = TimelineEventQueries.SelectSendingByRoomQuery(this, room_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getDouble(3)!!,
      cursor.getLong(4)!!,
      cursor.getBoolean(5)!!,
      cursor.getLong(6)
    )
  }

  public fun selectSendingByRoom(room_id: String): Query<TimelineEvent> = selectSendingByRoom(room_id)
      { id, event_id, room_id_, ts, stamp, is_root_thread, number_of_threads ->
    TimelineEvent(
      id = id,
      event_id = event_id,
      room_id = room_id_,
      ts = ts,
      stamp = stamp,
      is_root_thread = is_root_thread,
      number_of_threads = number_of_threads
    )
  }

  // Reads sync row 5, the slot upsertSlidingSyncCoverage writes. No row gives an empty result,
  // while a row written with null gives one null token.
  public fun <T : Any> selectSlidingSyncCoverage(mapper: (token: String?) -> T): Query<T> = Query(-2046672920,
      arrayOf("sync"), driver, "Sync.sq", "selectSlidingSyncCoverage", "SELECT next_batch FROM sync WHERE id = 5")
      { cursor ->
    mapper(
      cursor.getString(0)
    )
  }

  public fun selectSlidingSyncCoverage(): Query<SelectSlidingSyncCoverage> = selectSlidingSyncCoverage { token ->
    SelectSlidingSyncCoverage(token)
  }

  // Reads sync row 2, the slot upsertSlidingSyncPos writes, with the same empty-versus-null rule
  // as the coverage read.
  public fun <T : Any> selectSlidingSyncPos(mapper: (token: String?) -> T): Query<T> = Query(-292444076,
      arrayOf("sync"), driver, "Sync.sq", "selectSlidingSyncPos", "SELECT next_batch FROM sync WHERE id = 2")
      { cursor ->
    mapper(
      cursor.getString(0)
    )
  }

  public fun selectSlidingSyncPos(): Query<SelectSlidingSyncPos> = selectSlidingSyncPos { token ->
    SelectSlidingSyncPos(token)
  }

  // Reads sync row 4, the slot upsertSlidingSyncStateVersion writes.
  public fun <T : Any> selectSlidingSyncStateVersion(mapper: (token: String?) -> T): Query<T> = Query(-1269979897,
      arrayOf("sync"), driver, "Sync.sq", "selectSlidingSyncStateVersion", "SELECT next_batch FROM sync WHERE id = 4")
      { cursor ->
    mapper(
      cursor.getString(0)
    )
  }

  public fun selectSlidingSyncStateVersion(): Query<SelectSlidingSyncStateVersion> = selectSlidingSyncStateVersion { token ->
    SelectSlidingSyncStateVersion(token)
  }

  // Reads sync row 3, the slot upsertSlidingSyncToDeviceSince writes.
  public fun <T : Any> selectSlidingSyncToDeviceSince(mapper: (token: String?) -> T): Query<T> = Query(2076126985,
      arrayOf("sync"), driver, "Sync.sq", "selectSlidingSyncToDeviceSince", "SELECT next_batch FROM sync WHERE id = 3")
      { cursor ->
    mapper(
      cursor.getString(0)
    )
  }

  public fun selectSlidingSyncToDeviceSince(): Query<SelectSlidingSyncToDeviceSince> = selectSlidingSyncToDeviceSince { token ->
    SelectSlidingSyncToDeviceSince(token)
  }

  public fun <T : Any> selectSummariesIn(event_id: List<String>, mapper: (
    event_id: String?,
    event_id_: String,
    count: Long,
    chunk: ProcessedReactionList?,
  ) -> T): Query<T> = when (classId) {
    // classId 5 reads annotation summaries and decodes the bytes in column 3 with
    // reactionSummaryAdapter when they are present; any other value reads receipt summaries and
    // passes null as the fourth argument.
    5 -> EventAnnotationsSummaryQueries.SelectSummariesInQuery(this, event_id) { cursor ->
      mapper(
        cursor.getString(0),
        cursor.getString(1)!!,
        cursor.getLong(2)!!,
        cursor.getBytes(3)?.let { automaticMarshalling.reactionSummaryAdapter.decode(it) }
      )
    }

    else -> ReadReceiptQueries.SelectSummariesInQuery(this, event_id) { cursor ->
      mapper(
        cursor.getString(0),
        cursor.getString(1)!!,
        cursor.getLong(2)!!,
        null
      )
    }
  }

  public fun selectSummariesIn(event_id: List<String>): Query<EventAnnotationsSummary> =
      selectSummariesIn(event_id) { room_id, event_id_, count, chunk ->
    EventAnnotationsSummary(
      room_id = room_id,
      event_id = event_id_,
      count = count,
      chunk = chunk
    )
  }

  public fun <T : Any> selectSummary(event_id: String?, mapper: (
    event_id: String?,
    event_id_: String,
    count: Long,
    reaction_chunk: ProcessedReactionList?,
  ) -> T): Query<T> = when (classId) {
    // For classId 5 the !! runs first, so a null event_id throws; the receipt branch passes it on
    // as given.
    5 -> EventAnnotationsSummaryQueries.SelectSummaryQuery(this, event_id!!) { cursor ->
      mapper(
        cursor.getString(0),
        cursor.getString(1)!!,
        cursor.getLong(2)!!,
        cursor.getBytes(3)?.let { automaticMarshalling.reactionSummaryAdapter.decode(it) }
      )
    }

    else -> ReadReceiptQueries.SelectSummaryQuery(this, event_id) { cursor ->
      mapper(
        cursor.getString(0),
        cursor.getString(1)!!,
        cursor.getLong(2)!!,
        null
      )
    }
  }

  // Wraps each row in EventAnnotationsSummary; chunk is null for every receipt-branch row.
  public fun selectSummary(event_id: String?): Query<EventAnnotationsSummary> = selectSummary(event_id) { room_id,
      event_id_, count, reaction_chunk ->
    EventAnnotationsSummary(
      room_id = room_id,
      event_id = event_id_,
      count = count,
      chunk = reaction_chunk
    )
  }

  // The three flags are read with getBoolean and !!; updateTagFlags writes the same three columns.
  public fun <T : Any> selectTagFlags(room_id: String, mapper: (
    room_id: String,
    is_favorite: Boolean,
    is_low_priority: Boolean,
    is_server_notice: Boolean,
  ) -> T): Query<T> = RoomSummaryQueries.SelectTagFlagsQuery(this, room_id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getBoolean(1)!!,
      cursor.getBoolean(2)!!,
      cursor.getBoolean(3)!!
    )
  }

  public fun selectTagFlags(room_id: String): Query<RoomTagFlags> = selectTagFlags(room_id) { room_id_, is_favorite,
      is_low_priority, is_server_notice ->
    RoomTagFlags(
      room_id = room_id_,
      is_favorite = is_favorite,
      is_low_priority = is_low_priority,
      is_server_notice = is_server_notice
    )
  }

  // root_event_id and sender_id may be null and are passed on as given.
  public fun selectThreadParticipation(
    room_id: String,
    root_event_id: String?,
    sender_id: String?,
  ): Query<String> = EventQueries.SelectThreadParticipationQuery(this, room_id, root_event_id, sender_id) { cursor ->
    cursor.getString(0)!!
  }

  // Both event ids are read with !!, so a row with a NULL relation id throws.
  public fun <T : Any> selectThreadRelatedCandidatesInRoom(room_id: String, mapper: (
    event_id: String,
    relates_to_content_event_id: String,
  ) -> T): Query<T> = EventQueries.SelectThreadRelatedCandidatesInRoomQuery(this, room_id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!
    )
  }

  public fun selectThreadRelatedCandidatesInRoom(room_id: String): Query<SelectThreadRelatedCandidatesInRoom> =
      selectThreadRelatedCandidatesInRoom(room_id) { event_id, relates_to_content_event_id ->
    SelectThreadRelatedCandidatesInRoom(
      event_id = event_id,
      relates_to_content_event_id = relates_to_content_event_id
    )
  }

  // Each row yields the reply's event id from column 0.
  public fun <T : Any> selectThreadRepliesForRoot(room_id: String, root_event_id: String?,
      mapper: (event_id: String) -> T): Query<T> = EventQueries.SelectThreadRepliesForRootQuery(this, room_id, root_event_id) {
      cursor ->
    mapper(
      cursor.getString(0)!!
    )
  }

  // The identity mapper returns the event id string as is.
  public fun selectThreadRepliesForRoot(room_id: String, root_event_id: String?): Query<String> =
      selectThreadRepliesForRoot(room_id, root_event_id) { event_id ->
    event_id
  }

  // The root id list goes to the query object whole; each row yields one event id.
  public fun <T : Any> selectThreadRootsAmong(room_id: String, root_thread_event_id: List<String>,
      mapper: (event_id: String) -> T): Query<T> = EventQueries.SelectThreadRootsAmongQuery(this, room_id, root_thread_event_id) {
      cursor ->
    mapper(
      cursor.getString(0)!!
    )
  }

  public fun selectThreadRootsAmong(room_id: String, root_thread_event_id: List<String>): Query<String> =
      selectThreadRootsAmong(room_id, root_thread_event_id) { event_id ->
    event_id
  }

  // All three columns are read with !!.
  public fun <T : Any> selectUndecryptedEncryptedInRoom(room_id: String, mapper: (
    event_id: String,
    type: String,
    content: String,
  ) -> T): Query<T> = EventQueries.SelectUndecryptedEncryptedInRoomQuery(this, room_id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  public fun selectUndecryptedEncryptedInRoom(room_id: String): Query<SelectUndecryptedEncryptedInRoom> =
      selectUndecryptedEncryptedInRoom(room_id) { event_id, type, content ->
    SelectUndecryptedEncryptedInRoom(
      event_id = event_id,
      type = type,
      content = content
    )
  }

  // Lists rooms with is_watched = 1; every room_summary notice makes it run again.
  public fun selectWatchedRoomIds(): Query<String> = Query(1679252384,
      arrayOf("room_summary"), driver, "RoomSummary.sq", "selectWatchedRoomIds", "SELECT room_id FROM room_summary WHERE is_watched = 1")
      { cursor ->
    cursor.getString(0)!!
  }

  // A value of 1 puts the row into the set selectProcessable reads; 0 takes it out again.
  public fun setCanBeProcessed(can_be_processed: Long, event_id: String) {
    driver.execute(-1254087264, """UPDATE event_insert SET can_be_processed = ? WHERE event_id = ?""", 2)
      {
          bindLong(0, can_be_processed)
          bindString(1, event_id)
    }
    notifyQueries(-1254087264) { emit -> 
        emit("event_insert")
    }
  }

  // Writes local_id back unchanged, so the row data stays as it was and the visible effect is the
  // timeline_event notice; a null event_id matches no row.
  public fun touchByEventId(event_id: String?) {
    driver.execute(2027170690, """UPDATE timeline_event SET local_id = local_id WHERE event_id = ?""", 1)
    {
          bindString(0, event_id)
    }
    notifyQueries(2027170690) { emit -> 
        emit("timeline_event")
    }
  }

  /**
   * For table notifications
   */
  public fun touchByRoomId(room_id: String) {
    // A room id with no summary row changes nothing and still sends the notice.
    driver.execute(128628567, """UPDATE room_summary SET room_id = room_id WHERE room_id = ?""", 1)
    {
          bindString(0, room_id)
    }
    notifyQueries(128628567) { emit -> 
        emit("room_summary")
    }
  }

  // Clears the thread columns outright, including the latest-timeline id that markEventAsRoot's
  // COALESCE would keep on a null argument.
  public fun unmarkEventAsRoot(id: Long) {
    driver.execute(1891556260, """UPDATE event SET is_root_thread = 0, number_of_threads = 0, thread_summary_latest_timeline_id = NULL WHERE id = ?""",
        1) {
          bindLong(0, id)
    }
    notifyQueries(1891556260) { emit -> 
        emit("event")
    }
  }

  // Writes one room's position; resetBreadcrumbsIndex sets every index above -1 back to -1 in one
  // statement.
  public fun updateBreadcrumbsIndex(breadcrumbs_index: Long, room_id: String) {
    driver.execute(1954821312, """UPDATE room_summary SET breadcrumbs_index = ? WHERE room_id = ?""", 2)
    {
          bindLong(0, breadcrumbs_index)
          bindString(1, room_id)
    }
    notifyQueries(1954821312) { emit -> 
        emit("room_summary")
    }
  }

  // A null chunk_id moves the row into the set selectAllSending reads; a non-null one takes it
  // out.
  public fun updateChunkId(chunk_id: Long?, id: Long) {
    driver.execute(-48609284, """UPDATE timeline_event SET chunk_id = ? WHERE id = ?""", 2) {
          bindLong(0, chunk_id)
          bindLong(1, id)
    }
    notifyQueries(-48609284) { emit -> 
        emit("timeline_event")
    }
  }

  // Replaces type, state key and content with the decrypted values and, in the same statement,
  // clears both error columns and the dirty flag, which markVerificationDirtyForSenders can set
  // again later.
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
    notifyQueries(817153388) { emit -> emit("event") }
  }

  // Only the two error columns change; decryption_result_json and the dirty flag keep their
  // values.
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

  // Stores a new result, clears both error columns and resets the dirty flag, without touching
  // type, state key or content.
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

  // Writes the direct flag and the direct user together for one room.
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

  // Updates every room whose direct_user_id matches, not just one room; execute gets null, so the
  // statement is prepared anew on each call.
  public fun updateDirectUserPresence(directUserPresenceUserId: String?,
      directUserId: String?) {
    (driver as FrameworkSqliteDriver).execute(null,
        """UPDATE room_summary SET direct_user_presence_user_id = ? WHERE direct_user_id = ?""") {
      bindString(0, directUserPresenceUserId)
      bindString(1, directUserId)
    }
    notifyQueries(-1212098611) { emit -> emit("room_summary") }
  }

  // Both roomId and eventId must match; unlike updateDecryptedStateByEventId, this leaves the
  // dirty flag as it is.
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
      bindString(7, roomId)
      bindString(8, eventId)
    }
    notifyQueries(-128682996) { emit -> emit("event") }
  }

  // A null roomId matches no row, since the match uses =.
  public fun updateEncryptionTrustLevel(roomEncryptionTrustLevelStr: String?,
      roomId: String?) {
    (driver as FrameworkSqliteDriver).execute(-1357024307,
        """UPDATE room_summary SET room_encryption_trust_level_str = ? WHERE room_id = ?""") {
      bindString(0, roomEncryptionTrustLevelStr)
      bindString(1, roomId)
    }
    notifyQueries(-1357024307) { emit -> emit("room_summary") }
  }

  // Writes the flattened parent id string as given; null clears it.
  public fun updateFlattenParentIds(flattenParentIds: String?, room_id: String) {
    (driver as FrameworkSqliteDriver).execute(1403884466,
        """UPDATE room_summary SET flatten_parent_ids = ? WHERE room_id = ?""") {
      bindString(0, flattenParentIds)
      bindString(1, room_id)
    }
    notifyQueries(1403884466) { emit -> emit("room_summary") }
  }

  // Writes the hidden flag for one room only.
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

  // A null lastActivityTime stores NULL.
  public fun updateLastActivityTime(lastActivityTime: Long?, room_id: String) {
    (driver as FrameworkSqliteDriver).execute(1612126992,
        """UPDATE room_summary SET last_activity_time = ? WHERE room_id = ?""") {
      bindLong(0, lastActivityTime)
      bindString(1, room_id)
    }
    notifyQueries(1612126992) { emit -> emit("room_summary") }
  }

  // Sets the flag on one chunk by id; clearLastBackwardByRoom clears it for a whole room.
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

  // Forward counterpart of updateLastBackward.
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

  // Only marked_unread changes; the counters are handled by updateUnreadCounters and
  // updateUnreadState.
  public fun updateMarkedUnread(markedUnread: Long, room_id: String) {
    (driver as FrameworkSqliteDriver).execute(-610530087,
        """UPDATE room_summary SET marked_unread = ? WHERE room_id = ?""") {
      bindLong(0, markedUnread)
      bindString(1, room_id)
    }
    notifyQueries(-610530087) { emit -> emit("room_summary") }
  }

  // id comes first in the argument list but binds second, after the token.
  public fun updateNextToken(id: Long, nextToken: String?) {
    (driver as FrameworkSqliteDriver).execute(25242950,
        """UPDATE chunk SET next_token = ? WHERE id = ?""") {
      bindString(0, nextToken)
      bindLong(1, id)
    }
    notifyQueries(25242950) { emit -> emit("chunk") }
  }

  // Same order swap as updateNextToken.
  public fun updatePrevToken(id: Long, prevToken: String?) {
    (driver as FrameworkSqliteDriver).execute(-2033410554,
        """UPDATE chunk SET prev_token = ? WHERE id = ?""") {
      bindString(0, prevToken)
      bindLong(1, id)
    }
    notifyQueries(-2033410554) { emit -> emit("chunk") }
  }

  // Replaces content and unsigned data and clears the stored decryption result and both error
  // columns.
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

  // A null readMarkerId stores NULL.
  public fun updateReadMarkerId(readMarkerId: String?, room_id: String) {
    (driver as FrameworkSqliteDriver).execute(-463132535,
        """UPDATE room_summary SET read_marker_id = ? WHERE room_id = ?""") {
      bindString(0, readMarkerId)
      bindString(1, room_id)
    }
    notifyQueries(-463132535) { emit -> emit("room_summary") }
  }

  // Changes the state of every pusher with this push key.
  public fun updateStateByPushKey(state_str: String, push_key: String) {
    (driver as FrameworkSqliteDriver).execute(1355994719,
        """UPDATE pusher SET state_str = ? WHERE push_key = ?""") {
      bindString(0, state_str)
      bindString(1, push_key)
    }
    notifyQueries(1355994719) { emit -> emit("pusher") }
  }

  // Writes the three flags that selectTagFlags reads back.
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

  // Sets the notification state of every row with this event id.
  public fun updateThreadNotificationStateByEventId(thread_notification_state_str: String,
      event_id: String) {
    (driver as FrameworkSqliteDriver).execute(-596012977,
        """UPDATE event SET thread_notification_state_str = ? WHERE event_id = ?""") {
      bindString(0, thread_notification_state_str)
      bindString(1, event_id)
    }
    notifyQueries(-596012977) { emit -> emit("event") }
  }

  // Leaves has_unread_messages as it is, unlike updateUnreadState.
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

  /** The room's unread counts and whether it has unread messages, as a read receipt leaves them. */
  public fun updateUnreadState(
    notificationCount: Long,
    highlightCount: Long,
    hasUnreadMessages: Long,
    room_id: String,
  ) {
    (driver as FrameworkSqliteDriver).execute(781651237, """
        |UPDATE room_summary SET notification_count = ?, highlight_count = ?, has_unread_messages = ? WHERE room_id = ?
        """.trimMargin()) {
      // Binding follows the SQL: the two counts, then the unread flag, then the room id.
      bindLong(0, notificationCount)
      bindLong(1, highlightCount)
      bindLong(2, hasUnreadMessages)
      bindString(3, room_id)
    }
    notifyQueries(781651237) { emit -> emit("room_summary") }
  }

  // Changes only unsigned_data, matched by row id.
  public fun updateUnsignedDataById(id: Long, unsignedData: String?) {
    (driver as FrameworkSqliteDriver).execute(1068614686,
        """UPDATE event SET unsigned_data = ? WHERE id = ?""") {
      bindString(0, unsignedData)
      bindLong(1, id)
    }
    notifyQueries(1068614686) { emit -> emit("event") }
  }

  // Updates every member row of that user, in all rooms at once.
  public fun updateUserPresence(userPresenceUserId: String?, userId: String?) {
    (driver as FrameworkSqliteDriver).execute(1734730378,
        """UPDATE room_member_summary SET user_presence_user_id = ? WHERE user_id = ?""") {
      bindString(0, userPresenceUserId)
      bindString(1, userId)
    }
    notifyQueries(1734730378) { emit -> emit("room_member_summary") }
  }

  // classId 18 writes read_marker with first as room_id and second as event_id; any other value
  // writes scalar_token with first as server_url and second as token.
  public fun upsert(first: String, second: String?) {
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

  // Writes only room_id; OR REPLACE swaps in a new row when it clashes with an existing one.
  public fun upsertPage(room_id: String) {
    (driver as FrameworkSqliteDriver).execute(-1789575420,
        """INSERT OR REPLACE INTO thread_list_page(room_id) VALUES (?)""") { bindString(0, room_id) }
    notifyQueries(-1789575420) { emit -> emit("thread_list_page") }
  }

  // Seven values are bound in column order; closedTime may be null, and nbOptions may not.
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

  // The caller supplies primary_key; rekeyUnthreadedReceiptsToMain builds the same key form,
  // room_user_main, for main rows. The timestamp is bound as a Double.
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
      bindDouble(5, originServerTs)
    }
    notifyQueries(1795152349) { emit -> emit("read_receipt") }
  }

  // annotation_event_id fills slot 0 and the remaining values follow the column list in order.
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

  // Writes sync row 5, read back by selectSlidingSyncCoverage.
  public fun upsertSlidingSyncCoverage(nextBatch: String?) {
    (driver as FrameworkSqliteDriver).execute(650481877,
        """INSERT OR REPLACE INTO sync(id, next_batch) VALUES (5, ?)""") {
      bindString(0, nextBatch)
    }
    notifyQueries(650481877) { emit -> emit("sync") }
  }

  // Writes sync row 2, read back by selectSlidingSyncPos.
  public fun upsertSlidingSyncPos(nextBatch: String?) {
    (driver as FrameworkSqliteDriver).execute(733001543,
        """INSERT OR REPLACE INTO sync(id, next_batch) VALUES (2, ?)""") {
      bindString(0, nextBatch)
    }
    notifyQueries(733001543) { emit -> emit("sync") }
  }

  // Writes sync row 4, read back by selectSlidingSyncStateVersion.
  public fun upsertSlidingSyncStateVersion(nextBatch: String?) {
    (driver as FrameworkSqliteDriver).execute(-1342916748,
        """INSERT OR REPLACE INTO sync(id, next_batch) VALUES (4, ?)""") { bindString(0, nextBatch) }
    notifyQueries(-1342916748) { emit -> emit("sync") }
  }

  // Writes sync row 3, read back by selectSlidingSyncToDeviceSince.
  public fun upsertSlidingSyncToDeviceSince(nextBatch: String?) {
    (driver as FrameworkSqliteDriver).execute(-184915396,
        """INSERT OR REPLACE INTO sync(id, next_batch) VALUES (3, ?)""") {
      bindString(0, nextBatch)
    }
    notifyQueries(-184915396) { emit -> emit("sync") }
  }

  // classId 5 writes event_annotations_summary and any other value read_receipts_summary, in the
  // same two-column shape.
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

  // draftOrder comes first in the argument list but binds to slot 1, after room_id.
  public fun insert(
    draftOrder: Long,
    room_id: String,
    content: String,
    draftMode: String?,
    linked_event_id: String,
  ) {
    (driver as FrameworkSqliteDriver).execute(-218985084,
        """INSERT INTO draft(room_id, draft_order, content, draft_mode, linked_event_id) VALUES (?, ?, ?, ?, ?)""") {
      bindString(0, room_id)
      bindLong(1, draftOrder)
      bindString(2, content)
      bindString(3, draftMode)
      bindString(4, linked_event_id)
    }
    notifyQueries(-218985084) { emit -> emit("draft") }
  }

  // Insert and upsert query helpers that bind values to SQL statements and then notify listeners.
  // They use the inherited driver and notifyQueries members from TransacterImpl; the classId
  // constructor property selects the branch where several tables share one signature.
  // Fails the same way a non-null Kotlin parameter would when a required value is missing.
  private fun checkParameter(value: String?, name: String) {
    if (value == null) throw NullPointerException("Parameter specified as non-null is null: parameter $name")
  }

  // client_secret and sid may not be null; the other strings store NULL when null.
  fun insert(
    email: String?,
    msisdn: String?,
    client_secret: String,
    send_attempt: Long,
    sid: String,
    submit_url: String?
  ) {
    driver.execute(
      identifier = -1857055001,
      sql = """
      |INSERT INTO pending_three_pid(email, msisdn, client_secret, send_attempt, sid, submit_url)
      |VALUES (?, ?, ?, ?, ?, ?)
      """.trimMargin(),
      parameters = 6
    ) {
      bindString(0, email)
      bindString(1, msisdn)
      bindString(2, client_secret)
      bindLong(3, send_attempt)
      bindString(4, sid)
      bindString(5, submit_url)
    }
    notifyQueries(-1857055001) { emit ->
      emit("pending_three_pid")
    }
  }

  // tag_order is bound with bindDouble, so null stores NULL.
  fun upsert(
    room_id: String,
    tag_name: String,
    tag_order: Double?
  ) {
    driver.execute(
      identifier = 834884248,
      sql = """
      |INSERT OR REPLACE INTO room_tag(room_id, tag_name, tag_order) VALUES (?, ?, ?)
      """.trimMargin(),
      parameters = 3
    ) {
      bindString(0, room_id)
      bindString(1, tag_name)
      bindDouble(2, tag_order)
    }
    notifyQueries(834884248) { emit ->
      emit("room_tag")
    }
  }

  // can_be_processed comes first in the arguments but binds to slot 2; selectProcessable later
  // reads it.
  fun insert(
    can_be_processed: Long,
    event_id: String,
    event_type: String,
    insert_type_str: String
  ) {
    driver.execute(
      identifier = -907084202,
      sql = """
      |INSERT INTO event_insert(event_id, event_type, can_be_processed, insert_type_str) VALUES (?, ?, ?, ?)
      """.trimMargin(),
      parameters = 4
    ) {
      bindString(0, event_id)
      bindString(1, event_type)
      bindLong(2, can_be_processed)
      bindString(3, insert_type_str)
    }
    notifyQueries(-907084202) { emit ->
      emit("event_insert")
    }
  }

  fun upsert(
    room_id: String?,
    type: String?,
    state_key: String?,
    event_id: String?,
    root_event_id: String?
  ) {
    when (classId) {
      3 -> {
        // The checks run before execute, so a missing value stops the write before any SQL runs or
        // any notice is sent.
        checkParameter(room_id, "room_id")
        checkParameter(type, "type")
        checkParameter(state_key, "state_key")
        checkParameter(event_id, "event_id")
        driver.execute(
          identifier = 279304699,
          sql = """
          |INSERT OR REPLACE INTO current_state_event(room_id, type, state_key, event_id, root_event_id)
          |VALUES (?, ?, ?, ?, ?)
          """.trimMargin(),
          parameters = 5
        ) {
          bindString(0, room_id)
          bindString(1, type)
          bindString(2, state_key)
          bindString(3, event_id)
          bindString(4, root_event_id)
        }
        notifyQueries(279304699) { emit ->
          emit("current_state_event")
        }
      }
      else -> {
        // This branch maps the parameters onto other columns: type to room_summary_room_id,
        // state_key to replacement_room_id, event_id to state_str and root_event_id to
        // create_room_params_str, which is why the check on event_id is labelled state_str.
        checkParameter(room_id, "room_id")
        checkParameter(event_id, "state_str")
        driver.execute(
          identifier = 1207902081,
          sql = """
          |INSERT OR REPLACE INTO local_room_summary(room_id, room_summary_room_id, replacement_room_id, state_str, create_room_params_str)
          |VALUES (?, ?, ?, ?, ?)
          """.trimMargin(),
          parameters = 5
        ) {
          bindString(0, room_id)
          bindString(1, type)
          bindString(2, state_key)
          bindString(3, event_id)
          bindString(4, root_event_id)
        }
        notifyQueries(1207902081) { emit ->
          emit("local_room_summary")
        }
      }
    }
  }

  // Twelve values bound in column order; enabled is the only Long.
  fun insert(
    push_key: String,
    kind: String?,
    app_id: String,
    app_display_name: String?,
    device_display_name: String?,
    profile_tag: String?,
    lang: String?,
    data_url: String?,
    data_format: String?,
    enabled: Long,
    device_id: String?,
    state_str: String
  ) {
    driver.execute(
      identifier = -959615822,
      sql = """
      |INSERT INTO pusher(
      |    push_key, kind, app_id, app_display_name, device_display_name, profile_tag, lang,
      |    data_url, data_format, enabled, device_id, state_str
      |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
      """.trimMargin(),
      parameters = 12
    ) {
      bindString(0, push_key)
      bindString(1, kind)
      bindString(2, app_id)
      bindString(3, app_display_name)
      bindString(4, device_display_name)
      bindString(5, profile_tag)
      bindString(6, lang)
      bindString(7, data_url)
      bindString(8, data_format)
      bindLong(9, enabled)
      bindString(10, device_id)
      bindString(11, state_str)
    }
    notifyQueries(-959615822) { emit ->
      emit("pusher")
    }
  }

  // Twelve values bound in column order; the two event db ids may be null.
  fun insert(
    room_id: String,
    root_thread_event_id: String?,
    root_thread_event_db_id: Long?,
    latest_thread_event_db_id: Long?,
    root_thread_sender_name: String?,
    latest_thread_sender_name: String?,
    root_thread_sender_avatar: String?,
    latest_thread_sender_avatar: String?,
    root_thread_is_unique_display_name: Long,
    is_user_participating: Long,
    latest_thread_is_unique_display_name: Long,
    number_of_threads: Long
  ) {
    driver.execute(
      identifier = -35879841,
      sql = """
      |INSERT INTO thread_summary(
      |    room_id, root_thread_event_id, root_thread_event_db_id, latest_thread_event_db_id,
      |    root_thread_sender_name, latest_thread_sender_name, root_thread_sender_avatar, latest_thread_sender_avatar,
      |    root_thread_is_unique_display_name, is_user_participating, latest_thread_is_unique_display_name, number_of_threads
      |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
      """.trimMargin(),
      parameters = 12
    ) {
      bindString(0, room_id)
      bindString(1, root_thread_event_id)
      bindLong(2, root_thread_event_db_id)
      bindLong(3, latest_thread_event_db_id)
      bindString(4, root_thread_sender_name)
      bindString(5, latest_thread_sender_name)
      bindString(6, root_thread_sender_avatar)
      bindString(7, latest_thread_sender_avatar)
      bindLong(8, root_thread_is_unique_display_name)
      bindLong(9, is_user_participating)
      bindLong(10, latest_thread_is_unique_display_name)
      bindLong(11, number_of_threads)
    }
    notifyQueries(-35879841) { emit ->
      emit("thread_summary")
    }
  }

  // room_id binds first and the three flags follow the tokens, unlike their order in the argument
  // list.
  fun insert(
    is_last_forward: Long,
    is_last_backward: Long,
    is_last_forward_thread: Long,
    room_id: String,
    prev_token: String?,
    next_token: String?,
    root_thread_event_id: String?
  ) {
    driver.execute(
      identifier = 1781311312,
      sql = """
      |INSERT INTO chunk(room_id, prev_token, next_token, is_last_forward, is_last_backward, root_thread_event_id, is_last_forward_thread)
      |VALUES (?, ?, ?, ?, ?, ?, ?)
      """.trimMargin(),
      parameters = 7
    ) {
      bindString(0, room_id)
      bindString(1, prev_token)
      bindString(2, next_token)
      bindLong(3, is_last_forward)
      bindLong(4, is_last_backward)
      bindString(5, root_thread_event_id)
      bindLong(6, is_last_forward_thread)
    }
    notifyQueries(1781311312) { emit ->
      emit("chunk")
    }
  }

  // OR REPLACE keeps at most one status row per clash on its key columns.
  fun upsert(
    room_id: String,
    current_timestamp_target_backward_ms: Long?,
    oldest_timestamp_target_reached_ms: Long?,
    oldest_event_id_reached: String?,
    most_recent_event_id_reached: String?,
    is_end_of_polls_backward: Long
  ) {
    driver.execute(
      identifier = 128993536,
      sql = """
      |INSERT OR REPLACE INTO poll_history_status(
      |    room_id, current_timestamp_target_backward_ms, oldest_timestamp_target_reached_ms,
      |    oldest_event_id_reached, most_recent_event_id_reached, is_end_of_polls_backward
      |) VALUES (?, ?, ?, ?, ?, ?)
      """.trimMargin(),
      parameters = 6
    ) {
      bindString(0, room_id)
      bindLong(1, current_timestamp_target_backward_ms)
      bindLong(2, oldest_timestamp_target_reached_ms)
      bindString(3, oldest_event_id_reached)
      bindString(4, most_recent_event_id_reached)
      bindLong(5, is_end_of_polls_backward)
    }
    notifyQueries(128993536) { emit ->
      emit("poll_history_status")
    }
  }

  // local_id can come from nextLocalId; a null chunk_id puts the row into the set selectAllSending
  // reads.
  fun insert(
    local_id: Long,
    event_id: String,
    room_id: String,
    chunk_id: Long?,
    ts: Long,
    root_event_db_id: Long?,
    sender_name: String?,
    is_unique_display_name: Long,
    sender_avatar: String?,
    sender_membership_event_id: String?,
    owned_by_thread_chunk: Long
  ) {
    driver.execute(
      identifier = -189849412,
      sql = """
      |INSERT INTO timeline_event(
      |    local_id, event_id, room_id, chunk_id, ts, root_event_db_id, sender_name,
      |    is_unique_display_name, sender_avatar, sender_membership_event_id, owned_by_thread_chunk
      |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
      """.trimMargin(),
      parameters = 11
    ) {
      bindLong(0, local_id)
      bindString(1, event_id)
      bindString(2, room_id)
      bindLong(3, chunk_id)
      bindLong(4, ts)
      bindLong(5, root_event_db_id)
      bindString(6, sender_name)
      bindLong(7, is_unique_display_name)
      bindString(8, sender_avatar)
      bindString(9, sender_membership_event_id)
      bindLong(10, owned_by_thread_chunk)
    }
    notifyQueries(-189849412) { emit ->
      emit("timeline_event")
    }
  }

  // Same statement as upsertPreviewUrlCache under another identifier; last_updated_timestamp comes
  // first among the arguments, and the binder restores column order.
  fun upsert(
    last_updated_timestamp: Long,
    url: String,
    image_width: Long?,
    url_from_server: String?,
    site_name: String?,
    image_height: Long?,
    title: String?,
    description: String?,
    mxc_url: String?
  ) {
    driver.execute(
      identifier = 1840455188,
      sql = """
      |INSERT OR REPLACE INTO preview_url_cache(
      |    url, url_from_server, site_name, title, description, mxc_url, image_width, image_height, last_updated_timestamp
      |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
      """.trimMargin(),
      parameters = 9
    ) {
      bindString(0, url)
      bindString(1, url_from_server)
      bindString(2, site_name)
      bindString(3, title)
      bindString(4, description)
      bindString(5, mxc_url)
      bindLong(6, image_width)
      bindLong(7, image_height)
      bindLong(8, last_updated_timestamp)
    }
    notifyQueries(1840455188) { emit ->
      emit("preview_url_cache")
    }
  }

  // Twenty-three arguments fill twenty-four placeholders; the extra slot is the null at index 18.
  fun insert(
    event_id: String?,
    room_id: String?,
    type: String?,
    content: String?,
    prev_content: String?,
    is_useless: Long,
    state_key: String?,
    origin_server_ts: Long?,
    sender: String?,
    send_state_details: String?,
    age: Long?,
    unsigned_data: String?,
    redacts: String?,
    decryption_result_json: String?,
    age_local_ts: Long?,
    is_root_thread: Long,
    root_thread_event_id: String?,
    number_of_threads: Long,
    is_verification_state_dirty: Long?,
    send_state_str: String,
    thread_notification_state_str: String,
    decryption_error_code: String?,
    decryption_error_reason: String?
  ) {
    driver.execute(
      identifier = -874618051,
      sql = """
      |INSERT INTO event(
      |    event_id, room_id, type, content, prev_content, is_useless, state_key, origin_server_ts, sender,
      |    send_state_details, age, unsigned_data, redacts, decryption_result_json, age_local_ts, is_root_thread,
      |    root_thread_event_id, number_of_threads, thread_summary_latest_timeline_id, is_verification_state_dirty,
      |    send_state_str, thread_notification_state_str, decryption_error_code, decryption_error_reason
      |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
      """.trimMargin(),
      parameters = 24
    ) {
      bindString(0, event_id)
      bindString(1, room_id)
      bindString(2, type)
      bindString(3, content)
      bindString(4, prev_content)
      bindLong(5, is_useless)
      bindString(6, state_key)
      bindLong(7, origin_server_ts)
      bindString(8, sender)
      bindString(9, send_state_details)
      bindLong(10, age)
      bindString(11, unsigned_data)
      bindString(12, redacts)
      bindString(13, decryption_result_json)
      bindLong(14, age_local_ts)
      bindLong(15, is_root_thread)
      bindString(16, root_thread_event_id)
      bindLong(17, number_of_threads)
      // thread_summary_latest_timeline_id is always inserted empty
      bindLong(18, null)
      bindLong(19, is_verification_state_dirty)
      bindString(20, send_state_str)
      bindString(21, thread_notification_state_str)
      bindString(22, decryption_error_code)
      bindString(23, decryption_error_reason)
    }
    notifyQueries(-874618051) { emit ->
      emit("event")
    }
  }

  // classId 1 writes breadcrumbs row 0 and any other value writes sync row 0; selectFirst with the
  // same classId reads each back.
  fun upsert(value_: String?) {
    when (classId) {
      1 -> {
        driver.execute(
          identifier = -1941983383,
          sql = """
          |INSERT OR REPLACE INTO breadcrumbs(id, recent_room_ids) VALUES (0, ?)
          """.trimMargin(),
          parameters = 1
        ) {
          bindString(0, value_)
        }
        notifyQueries(-1941983383) { emit ->
          emit("breadcrumbs")
        }
      }
      else -> {
        driver.execute(
          identifier = 1981900924,
          sql = """
          |INSERT OR REPLACE INTO sync(id, next_batch) VALUES (0, ?)
          """.trimMargin(),
          parameters = 1
        ) {
          bindString(0, value_)
        }
        notifyQueries(1981900924) { emit ->
          emit("sync")
        }
      }
    }
  }

  fun upsert(
    room_id: String?,
    value_: String?,
    value__: String?
  ) {
    when (classId) {
      // classId 0 writes room and needs all three values, 8 writes filter row 0, and any other
      // value writes room_account_data, where content may be null.
      0 -> {
        checkParameter(room_id, "room_id")
        checkParameter(value_, "membership_str")
        checkParameter(value__, "members_load_status_str")
        driver.execute(
          identifier = 465960636,
          sql = """
          |INSERT OR REPLACE INTO room(room_id, membership_str, members_load_status_str) VALUES (?, ?, ?)
          """.trimMargin(),
          parameters = 3
        ) {
          bindString(0, room_id)
          bindString(1, value_)
          bindString(2, value__)
        }
        notifyQueries(465960636) { emit ->
          emit("room")
        }
      }
      8 -> {
        // In this branch room_id fills filter_body_json and value_ fills room_event_filter_json;
        // only filter_id is checked.
        checkParameter(value__, "filter_id")
        driver.execute(
          identifier = -696522727,
          sql = """
          |INSERT OR REPLACE INTO filter(id, filter_body_json, room_event_filter_json, filter_id)
          |VALUES (0, ?, ?, ?)
          """.trimMargin(),
          parameters = 3
        ) {
          bindString(0, room_id)
          bindString(1, value_)
          bindString(2, value__)
        }
        notifyQueries(-696522727) { emit ->
          emit("filter")
        }
      }
      else -> {
        checkParameter(room_id, "room_id")
        checkParameter(value_, "type")
        driver.execute(
          identifier = 1230930229,
          sql = """
          |INSERT OR REPLACE INTO room_account_data(room_id, type, content_str) VALUES (?, ?, ?)
          """.trimMargin(),
          parameters = 3
        ) {
          bindString(0, room_id)
          bindString(1, value_)
          bindString(2, value__)
        }
        notifyQueries(1230930229) { emit ->
          emit("room_account_data")
        }
      }
    }
  }

  // event_id, room_id and user_id are required; the timestamps and the active flag may be null.
  fun upsert(
    event_id: String,
    related_event_ids: String?,
    room_id: String,
    user_id: String,
    is_active: Long?,
    start_of_live_timestamp_millis: Long?,
    end_of_live_timestamp_millis: Long?,
    last_location_content: String?
  ) {
    driver.execute(
      identifier = 109167172,
      sql = """
      |INSERT OR REPLACE INTO live_location_share_aggregated_summary(
      |    event_id, related_event_ids, room_id, user_id, is_active, start_of_live_timestamp_millis,
      |    end_of_live_timestamp_millis, last_location_content
      |) VALUES (?, ?, ?, ?, ?, ?, ?, ?)
      """.trimMargin(),
      parameters = 8
    ) {
      bindString(0, event_id)
      bindString(1, related_event_ids)
      bindString(2, room_id)
      bindString(3, user_id)
      bindLong(4, is_active)
      bindLong(5, start_of_live_timestamp_millis)
      bindLong(6, end_of_live_timestamp_millis)
      bindString(7, last_location_content)
    }
    notifyQueries(109167172) { emit ->
      emit("live_location_share_aggregated_summary")
    }
  }

  // The id is fixed at 0 in the SQL, so 27 values fill 27 placeholders and each call replaces the
  // single row that selectFirst with classId 9 reads.
  fun upsert(
    can_change_password: Long,
    can_change_display_name: Long,
    can_change_avatar: Long,
    can_change_3pid: Long,
    room_versions_json: String?,
    max_upload_file_size: Long,
    last_version_identity_server_supported: Long,
    default_identity_server_url: String?,
    last_updated_timestamp: Long,
    can_use_threading: Long,
    can_control_logout_devices: Long,
    can_login_with_qr_code: Long,
    can_use_thread_read_receipts_and_notifications: Long,
    can_remotely_toggle_push_notifications_of_devices: Long,
    can_redact_event_with_relations: Long,
    can_view_unredacted_content: Long,
    external_account_management_url: String?,
    external_account_management_supported_actions: String?,
    authentication_issuer: String?,
    disable_network_constraint: Long?,
    can_use_authenticated_media: Long,
    forget_forced_upon_leave: Long,
    can_block_invites: Long,
    can_use_simplified_sliding_sync: Long,
    can_use_paginated_sync: Long,
    sync_profile_fields_support: Long,
    can_use_sliding_sync_profiles: Long
  ) {
    driver.execute(
      identifier = -1570358663,
      sql = """
      |INSERT OR REPLACE INTO home_server_capabilities(
      |    id, can_change_password, can_change_display_name, can_change_avatar, can_change_3pid,
      |    room_versions_json, max_upload_file_size, last_version_identity_server_supported,
      |    default_identity_server_url, last_updated_timestamp, can_use_threading, can_control_logout_devices,
      |    can_login_with_qr_code, can_use_thread_read_receipts_and_notifications,
      |    can_remotely_toggle_push_notifications_of_devices, can_redact_event_with_relations,
      |    can_view_unredacted_content,
      |    external_account_management_url, external_account_management_supported_actions,
      |    authentication_issuer, disable_network_constraint, can_use_authenticated_media,
      |    forget_forced_upon_leave, can_block_invites,
      |    can_use_simplified_sliding_sync, can_use_paginated_sync, sync_profile_fields_support,
      |    can_use_sliding_sync_profiles
      |) VALUES (0, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
      """.trimMargin(),
      parameters = 27
    ) {
      bindLong(0, can_change_password)
      bindLong(1, can_change_display_name)
      bindLong(2, can_change_avatar)
      bindLong(3, can_change_3pid)
      bindString(4, room_versions_json)
      bindLong(5, max_upload_file_size)
      bindLong(6, last_version_identity_server_supported)
      bindString(7, default_identity_server_url)
      bindLong(8, last_updated_timestamp)
      bindLong(9, can_use_threading)
      bindLong(10, can_control_logout_devices)
      bindLong(11, can_login_with_qr_code)
      bindLong(12, can_use_thread_read_receipts_and_notifications)
      bindLong(13, can_remotely_toggle_push_notifications_of_devices)
      bindLong(14, can_redact_event_with_relations)
      bindLong(15, can_view_unredacted_content)
      bindString(16, external_account_management_url)
      bindString(17, external_account_management_supported_actions)
      bindString(18, authentication_issuer)
      bindLong(19, disable_network_constraint)
      bindLong(20, can_use_authenticated_media)
      bindLong(21, forget_forced_upon_leave)
      bindLong(22, can_block_invites)
      bindLong(23, can_use_simplified_sliding_sync)
      bindLong(24, can_use_paginated_sync)
      bindLong(25, sync_profile_fields_support)
      bindLong(26, can_use_sliding_sync_profiles)
    }
    notifyQueries(-1570358663) { emit ->
      emit("home_server_capabilities")
    }
  }

  // Eleven values bound in column order; primary_key is supplied by the caller.
  fun upsert(
    primary_key: String,
    user_id: String,
    room_id: String,
    display_name: String?,
    avatar_url: String?,
    reason: String?,
    is_direct: Long,
    membership_str: String,
    user_presence_user_id: String?,
    color_on_light: String?,
    color_on_dark: String?
  ) {
    driver.execute(
      identifier = -1908202774,
      sql = """
      |INSERT OR REPLACE INTO room_member_summary(
      |    primary_key, user_id, room_id, display_name, avatar_url, reason, is_direct, membership_str, user_presence_user_id,
      |    color_on_light, color_on_dark
      |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
      """.trimMargin(),
      parameters = 11
    ) {
      bindString(0, primary_key)
      bindString(1, user_id)
      bindString(2, room_id)
      bindString(3, display_name)
      bindString(4, avatar_url)
      bindString(5, reason)
      bindLong(6, is_direct)
      bindString(7, membership_str)
      bindString(8, user_presence_user_id)
      bindString(9, color_on_light)
      bindString(10, color_on_dark)
    }
    notifyQueries(-1908202774) { emit ->
      emit("room_member_summary")
    }
  }

  // Writes all 45 columns in one statement, so each value passed here replaces what the row held;
  // the narrow update methods above change only their own columns.
  fun upsert(
    room_id: String,
    room_type: String?,
    display_name: String?,
    normalized_display_name: String?,
    avatar_url: String?,
    name: String?,
    topic: String?,
    topic_formatted: String?,
    latest_previewable_event_id: String?,
    last_activity_time: Long?,
    heroes: String?,
    joined_members_count: Long?,
    invited_members_count: Long?,
    is_direct: Long,
    direct_user_id: String?,
    other_member_ids: String?,
    notification_count: Long,
    highlight_count: Long,
    thread_notification_count: Long,
    thread_highlight_count: Long,
    read_marker_id: String?,
    has_unread_messages: Long,
    marked_unread: Long,
    is_favourite: Long,
    is_low_priority: Long,
    is_server_notice: Long,
    breadcrumbs_index: Long,
    canonical_alias: String?,
    aliases: String?,
    flat_aliases: String,
    is_encrypted: Long,
    e2e_algorithm: String?,
    encryption_event_ts: Long?,
    room_encryption_trust_level_str: String?,
    inviter_id: String?,
    direct_user_presence_user_id: String?,
    has_failed_sending: Long,
    flatten_parent_ids: String?,
    membership_str: String,
    is_hidden_from_user: Long,
    versioning_state_str: String,
    join_rules_str: String?,
    direct_parent_names: String?,
    is_removed_from_room: Long,
    is_watched: Long
  ) {
    driver.execute(
      identifier = 1501340452,
      sql = """
      |INSERT OR REPLACE INTO room_summary(
      |    room_id, room_type, display_name, normalized_display_name, avatar_url, name, topic, topic_formatted,
      |    latest_previewable_event_id, last_activity_time, heroes, joined_members_count, invited_members_count,
      |    is_direct, direct_user_id, other_member_ids, notification_count, highlight_count,
      |    thread_notification_count, thread_highlight_count, read_marker_id, has_unread_messages, marked_unread,
      |    is_favourite, is_low_priority, is_server_notice, breadcrumbs_index, canonical_alias, aliases,
      |    flat_aliases, is_encrypted, e2e_algorithm, encryption_event_ts, room_encryption_trust_level_str,
      |    inviter_id, direct_user_presence_user_id, has_failed_sending, flatten_parent_ids, membership_str,
      |    is_hidden_from_user, versioning_state_str, join_rules_str, direct_parent_names, is_removed_from_room,
      |    is_watched
      |) VALUES (
      |    ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,
      |    ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?
      |)
      """.trimMargin(),
      parameters = 45
    ) {
      bindString(0, room_id)
      bindString(1, room_type)
      bindString(2, display_name)
      bindString(3, normalized_display_name)
      bindString(4, avatar_url)
      bindString(5, name)
      bindString(6, topic)
      bindString(7, topic_formatted)
      bindString(8, latest_previewable_event_id)
      bindLong(9, last_activity_time)
      bindString(10, heroes)
      bindLong(11, joined_members_count)
      bindLong(12, invited_members_count)
      bindLong(13, is_direct)
      bindString(14, direct_user_id)
      bindString(15, other_member_ids)
      bindLong(16, notification_count)
      bindLong(17, highlight_count)
      bindLong(18, thread_notification_count)
      bindLong(19, thread_highlight_count)
      bindString(20, read_marker_id)
      bindLong(21, has_unread_messages)
      bindLong(22, marked_unread)
      bindLong(23, is_favourite)
      bindLong(24, is_low_priority)
      bindLong(25, is_server_notice)
      bindLong(26, breadcrumbs_index)
      bindString(27, canonical_alias)
      bindString(28, aliases)
      bindString(29, flat_aliases)
      bindLong(30, is_encrypted)
      bindString(31, e2e_algorithm)
      bindLong(32, encryption_event_ts)
      bindString(33, room_encryption_trust_level_str)
      bindString(34, inviter_id)
      bindString(35, direct_user_presence_user_id)
      bindLong(36, has_failed_sending)
      bindString(37, flatten_parent_ids)
      bindString(38, membership_str)
      bindLong(39, is_hidden_from_user)
      bindString(40, versioning_state_str)
      bindString(41, join_rules_str)
      bindString(42, direct_parent_names)
      bindLong(43, is_removed_from_room)
      bindLong(44, is_watched)
    }
    notifyQueries(1501340452) { emit ->
      emit("room_summary")
    }
  }
}

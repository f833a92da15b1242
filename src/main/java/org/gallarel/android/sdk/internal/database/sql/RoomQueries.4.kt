package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.SimpleQuery
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import java.util.ArrayList

// Factory methods that build query objects for event, chunk, receipt, thread and sync lookups.
public class RoomQueries(
  driver: SqlDriver,
  public val classId: Int,
) : TransacterImpl(driver) {
  /**
   * sender may be null. Only the event id column is returned, and it must be non-null.
   */
  public fun selectEventIdsByRoomAndSender(room_id: String, sender: String?):
      EventQueries.SelectEventIdsByRoomAndSenderQuery =
      EventQueries.SelectEventIdsByRoomAndSenderQuery(this, room_id, sender) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * event_id in column 0 must be non-null. state_key in column 1 may be null and is handed to
   * mapper as is.
   */
  public fun <T : Any> selectEventIdsByRoomAndType(room_id: String,
      mapper: (event_id: String, state_key: String?) -> T):
      CurrentStateEventQueries.SelectEventIdsByRoomAndTypeQuery =
      CurrentStateEventQueries.SelectEventIdsByRoomAndTypeQuery(this, room_id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)
    )
  }

  // classId selects the table whose first row is read.
  public fun selectFirst(): Query<Any> = when (classId) {
    // Each branch reads a different table, so the function is typed Query<Any> and callers must
    // cast to the entity that matches their classId. Any classId other than 1, 8 or 9 falls
    // through to the sync table, read at id = 0. The table-name array lists the tables this query
    // watches for change notifications.
    1 -> Query(-903829222, arrayOf("breadcrumbs"), driver, "Breadcrumbs.sq", "selectFirst",
        "SELECT breadcrumbs.id, breadcrumbs.recent_room_ids FROM breadcrumbs LIMIT 1") { cursor ->
      BreadcrumbsEntity(
        id = cursor.getLong(0)!!,
        recent_room_ids = cursor.getString(1),
      )
    }
    // classId 8 reads the filter table. With LIMIT 1 and no ORDER BY, SQLite picks which row comes
    // back when more than one exists, and an empty table yields no row.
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
    // Cursor indices 0 to 27 follow the SELECT column order one for one. Adding or moving a column
    // needs the same change in both the SQL text and the mapper below.
    9 -> Query(-391739382, arrayOf("home_server_capabilities"), driver,
        "HomeServerCapabilities.sq", "selectFirst",
        "SELECT home_server_capabilities.id, home_server_capabilities.can_change_password, home_server_capabilities.can_change_display_name, home_server_capabilities.can_change_avatar, home_server_capabilities.can_change_3pid, home_server_capabilities.room_versions_json, home_server_capabilities.max_upload_file_size, home_server_capabilities.last_version_identity_server_supported, home_server_capabilities.default_identity_server_url, home_server_capabilities.last_updated_timestamp, home_server_capabilities.can_use_threading, home_server_capabilities.can_control_logout_devices, home_server_capabilities.can_login_with_qr_code, home_server_capabilities.can_use_thread_read_receipts_and_notifications, home_server_capabilities.can_remotely_toggle_push_notifications_of_devices, home_server_capabilities.can_redact_event_with_relations, home_server_capabilities.can_view_unredacted_content, home_server_capabilities.external_account_management_url, home_server_capabilities.external_account_management_supported_actions, home_server_capabilities.authentication_issuer, home_server_capabilities.disable_network_constraint, home_server_capabilities.can_use_authenticated_media, home_server_capabilities.forget_forced_upon_leave, home_server_capabilities.can_block_invites, home_server_capabilities.can_use_simplified_sliding_sync, home_server_capabilities.can_use_paginated_sync, home_server_capabilities.sync_profile_fields_support, home_server_capabilities.can_use_sliding_sync_profiles FROM home_server_capabilities LIMIT 1") {
        // disable_network_constraint is the only flag read without !!, so it may be null. Every
        // other boolean column must hold a value, or the mapper throws NullPointerException.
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
        sync_profile_fields_support = cursor.getString(26),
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
   * room_id is a Long here, unlike the String room ids the other factories take.
   */
  public fun selectForIndexAfterId(event_index: Long, room_id: Long):
      EventQueries.SelectForIndexAfterIdQuery =
      EventQueries.SelectForIndexAfterIdQuery(this, event_index, room_id) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Column 0 is read with !!, so the query must always yield a non-null boolean in its row.
   */
  public fun selectHasRedactionOf(room_id: String, event_id: String?):
      EventQueries.SelectHasRedactionOfQuery = EventQueries.SelectHasRedactionOfQuery(this,
      room_id, event_id) { cursor ->
    cursor.getBoolean(0)!!
  }

  public fun selectIdByEventIdInRoom(room_id: String, event_id: String):
      EventQueries.SelectIdByEventIdInRoomQuery =
      EventQueries.SelectIdByEventIdInRoomQuery(this, room_id, event_id) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * This factory takes its arguments as (chunk_id, event_id, mapper, transacter), with the
   * transacter last, unlike most factories here. Columns 15 to 19 hold the joined chunk. rangeId
   * is at 16 and start_token at 17, so the named arguments do not follow cursor order.
   */
  public fun selectInChunkByEventId(chunk_id: Long?, event_id: String):
      TimelineEventQueries.SelectInChunkByEventIdQuery =
      TimelineEventQueries.SelectInChunkByEventIdQuery(chunk_id, event_id, { cursor ->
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
  }, this)

  /**
   * inviterUserIds may be null and is passed through unchanged. Each returned room id must be
   * non-null.
   */
  public fun selectInviteRoomIdsByInviters(inviterUserIds: ArrayList<String>?):
      RoomSummaryQueries.SelectInviteRoomIdsByInvitersQuery =
      RoomSummaryQueries.SelectInviteRoomIdsByInvitersQuery(this, inviterUserIds) { cursor ->
    cursor.getString(0)!!
  }

  public fun selectIsEncrypted(room_id: String): RoomSummaryQueries.SelectIsEncryptedQuery =
      RoomSummaryQueries.SelectIsEncryptedQuery(this, room_id) { cursor ->
    cursor.getBoolean(0)!!
  }

  /**
   * Uses the same twenty-column timeline-and-chunk layout as selectInChunkByEventId. value_ and
   * value__ are passed through unchanged after type.
   */
  public fun selectKeywordCandidatesInChunkAfterTs(
    chunk_id: Long?,
    min_ts: Long,
    limit: Long,
    room_id: String?,
    event_types: ArrayList<String>?,
    type: ArrayList<String>,
    value_: String,
    value__: String,
  ): TimelineEventQueries.SelectKeywordCandidatesInChunkAfterTsQuery =
      TimelineEventQueries.SelectKeywordCandidatesInChunkAfterTsQuery(this, chunk_id, min_ts,
      limit, room_id, event_types, type, value_, value__) { cursor ->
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

  public fun selectLastForward(room_id: String): ChunkQueries.SelectLastForwardQuery =
      ChunkQueries.SelectLastForwardQuery(this, room_id) { cursor ->
    cursor.getLong(0)!!
  }

  public fun selectLastForwardThread(
    room_id: String,
    root_event_id: String?,
  ): ChunkQueries.SelectLastForwardThreadQuery = ChunkQueries.SelectLastForwardThreadQuery(this,
      room_id, root_event_id) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Every column except decrypt_error, redacts and stateKey is read with !!. A NULL
   * rootThreadEventId or aggregated_summary_id throws.
   */
  public fun selectLatestThreadReply(latestRootEventId: String?, eventId: String?):
      EventQueries.SelectLatestThreadReplyQuery = EventQueries.SelectLatestThreadReplyQuery(this,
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
   * Column 0 is read without !!, so a row can map to null. A NULL id and an empty result are
   * different outcomes for the caller.
   */
  public fun selectLatestThreadReplyId(room_id: String, eventId: String?):
      TimelineEventQueries.SelectLatestThreadReplyIdQuery =
      TimelineEventQueries.SelectLatestThreadReplyIdQuery(this, room_id, eventId) { cursor ->
    cursor.getString(0)
  }

  /**
   * Both list parameters may be null and are handed to the query object unchanged. The mapper uses
   * the shared twenty-column timeline layout.
   */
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

  /**
   * Uses the shared twenty-column timeline layout; is_hidden_from_user must be non-null or the
   * mapper throws.
   */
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

  public fun selectMainChunkIdIncludingEvent(room_id: String, event_id: String?):
      ChunkQueries.SelectMainChunkIdIncludingEventQuery =
      ChunkQueries.SelectMainChunkIdIncludingEventQuery(this, room_id, event_id) { cursor ->
    cursor.getLong(0)!!
  }

  public fun selectMainTimelineReceiptForUser(room_id: String, user_id: String):
      ReadReceiptQueries.SelectMainTimelineReceiptForUserQuery =
      ReadReceiptQueries.SelectMainTimelineReceiptForUserQuery(this, room_id, user_id) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Column 0 is read with !!, so a NULL aggregate throws NullPointerException instead of mapping
   * to null.
   */
  public fun selectMaxTsForChunk(chunk_id: Long?):
      TimelineEventQueries.SelectMaxTsForChunkQuery =
      TimelineEventQueries.SelectMaxTsForChunkQuery(this, chunk_id) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Same parameters as the keyword variant minus value_ and value__, with the same twenty-column
   * mapping.
   */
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
   * Column 0 is read with !!, so a NULL aggregate throws NullPointerException instead of mapping
   * to null.
   */
  public fun selectMinTsForChunk(chunk_id: Long?):
      TimelineEventQueries.SelectMinTsForChunkQuery =
      TimelineEventQueries.SelectMinTsForChunkQuery(this, chunk_id) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * All four columns are read with !!; the lookup needs room_id, type and state_key together.
   */
  public fun selectOne(
    room_id: String,
    type: String,
    state_key: String,
  ): CurrentStateEventQueries.SelectOneQuery = CurrentStateEventQueries.SelectOneQuery(this,
      room_id, type, state_key) { cursor ->
    CurrentStateEventEntity(
      room_id = cursor.getString(0)!!,
      type = cursor.getString(1)!!,
      state_key = cursor.getString(2)!!,
      event_id = cursor.getString(3)!!,
    )
  }

  public fun selectParents(child_id: String?): SpaceQueries.SelectParentsQuery =
      SpaceQueries.SelectParentsQuery(this, child_id) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Column 0 may be null and is returned as is, so callers must handle a null element as well as
   * no rows.
   */
  public fun selectPollResponse(rootThreadEventId: String?):
      EventAnnotationsSummaryQueries.SelectPollResponseQuery =
      EventAnnotationsSummaryQueries.SelectPollResponseQuery(this, rootThreadEventId) { cursor ->
    cursor.getString(0)
  }

  /**
   * Same thirteen-column EventEntity layout as selectLatestThreadReply, with the same non-null
   * requirements.
   */
  public fun selectPollResponsesBySourceEventLike(aggregatedSummaryId: String?):
      EventAnnotationsSummaryQueries.SelectPollResponsesBySourceEventLikeQuery =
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

  /**
   * The WHERE clause admits only rows with can_be_processed = 1, so every mapped entity has
   * can_be_processed true. The query takes no parameters and watches only event_insert.
   */
  public fun selectProcessable(): SimpleQuery<EventInsertEntity> = SimpleQuery(1718219248,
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

  /**
   * Uses the same five-column EventInsertEntity mapping as selectProcessable; a column change must
   * be made in both.
   */
  public fun selectProcessableLimited(): EventInsertQueries.SelectProcessableLimitedQuery =
      EventInsertQueries.SelectProcessableLimitedQuery(this) { cursor ->
    EventInsertEntity(
      id = cursor.getLong(0)!!,
      event_id = cursor.getString(1)!!,
      event_type = cursor.getString(2)!!,
      can_be_processed = cursor.getBoolean(3)!!,
      insert_type_str = cursor.getString(4)!!,
    )
  }

  /**
   * The transacter comes last here, after the mapper. This ChunkEntity is the seven-column form
   * with chunkRangeId and four tokens, not the five-column form built inside the timeline queries.
   */
  public fun selectRangeBelow(rangeId: Long?, roomId: String):
      ChunkQueries.SelectRangeBelowQuery = ChunkQueries.SelectRangeBelowQuery(rangeId, roomId,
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

  /**
   * Same argument order and seven-column chunk layout as selectRangeBelow; keep the two mappers in
   * step.
   */
  public fun selectRangeSharingEvent(rangeId: Long?, roomId: String):
      ChunkQueries.SelectRangeSharingEventQuery =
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

  /**
   * count, addedByMe, created_at and the two string columns are all read with !!, so each row must
   * have all five set.
   */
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

  /**
   * Takes all annotation event ids in one call. Each row carries annotation_event_id so results
   * can be grouped per event.
   */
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
   * thread_id may be null. The returned event id may also be null, which is distinct from no
   * receipt row at all.
   */
  public fun selectReceiptForUserInRoom(
    room_id: String,
    user_id: String,
    thread_id: String?,
  ): ReadReceiptQueries.SelectReceiptForUserInRoomQuery =
      ReadReceiptQueries.SelectReceiptForUserInRoomQuery(this, room_id, user_id, thread_id) {
      cursor ->
    cursor.getString(0)
  }

  /**
   * Each row maps to one ReadReceipts, and all three columns must be non-null.
   */
  public fun selectReceiptStateInRoom(room_id: String):
      ReadReceiptQueries.SelectReceiptStateInRoomQuery =
      ReadReceiptQueries.SelectReceiptStateInRoomQuery(this, room_id) { cursor ->
    ReadReceipts(
      room_id = cursor.getString(0)!!,
      user_id = cursor.getString(1)!!,
      event_id = cursor.getString(2)!!,
    )
  }

}

package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

// classId selects which query set the shared methods (selectSummariesIn, selectSummary) serve.
public class RoomQueries(
  driver: SqlDriver,
  public val classId: Int,
) : TransacterImpl(driver) {
  /**
   * Every column read with !! must be non-NULL in the result. For example, a receipt row whose ts
   * is NULL throws NullPointerException while it is mapped.
   */
  public fun <T : Any> selectReceiptsForEvent(event_id: String?, mapper: (
    event_id: String,
    user_id: String,
    ts: Double,
  ) -> T): Query<T> = ReadReceiptQueries.SelectReceiptsForEventQuery(event_id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getDouble(2)!!
    )
  }

  /**
   * The lambda parameter is named event_id_ so it does not shadow the function's own event_id
   * argument.
   */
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
  ) -> T): Query<T> = SelectReceiptsForEventsQuery(event_id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getDouble(2)!!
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

  public fun <T : Any> selectReceiptsInRoom(room_id: String, mapper: (
    event_id: String,
    user_id: String,
    ts: Double,
  ) -> T): Query<T> = SelectReceiptsInRoomQuery(room_id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getDouble(2)!!
    )
  }

  public fun selectReceiptsInRoom(room_id: String): Query<Receipt> =
      selectReceiptsInRoom(room_id) { event_id, user_id, ts ->
    Receipt(
      event_id = event_id,
      user_id = user_id,
      ts = ts
    )
  }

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
  ): Query<T> = SelectRecentStateOfKeyQuery(room_id, state_key) { cursor ->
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

  /**
   * Column 7 (event_id__) is read but dropped, because SelectRecentStateOfKey has no field for it.
   * The mapper also renames columns: column 0 becomes txn_id and column 6 becomes stamp. Only
   * txn_id, sender_id, stamp, state_key and redacted_because may be null.
   */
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

  public fun selectRedactionTargetsInRoom(room_id: String): Query<SelectRedactionTargetsInRoom> =
      SelectRedactionTargetsInRoomQuery(room_id) { cursor ->
    SelectRedactionTargetsInRoom(
      id = cursor.getLong(0)!!,
      redacted_because = cursor.getString(1),
      room_id = cursor.getString(2)!!,
      type = cursor.getString(3)!!
    )
  }

  public fun <T : Any> selectReferences(event_id: String?, mapper: (
    event_id: String,
    json_chunk: String,
    room_id: String,
  ) -> T): Query<T> = SelectReferencesQuery(event_id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  public fun selectReferences(event_id: String?): Query<SelectReferences> =
      selectReferences(event_id) { event_id_, json_chunk, room_id ->
    SelectReferences(
      event_id = event_id_,
      json_chunk = json_chunk,
      room_id = room_id
    )
  }

  /**
   * This selects the row with id 1, so the result is either one row holding 1 or empty. Callers
   * learn only whether that sync row exists.
   */
  public fun selectRemovedRoomsRecovered(): Query<Long> = Query(-969339742,
      arrayOf("sync"), driver, "Sync.sq", "selectRemovedRoomsRecovered", "SELECT id FROM sync WHERE id = 1") {
      cursor ->
    cursor.getLong(0)!!
  }

  public fun selectRoomIdsByLatestPreviewEvents(latest_previewable_event_id: List<String>): Query<String> =
      SelectRoomIdsByLatestPreviewEventsQuery(latest_previewable_event_id) { cursor ->
    cursor.getString(0)!!
  }

  public fun selectRoomIdsByMembership(membership_str: String): Query<String> =
      SelectRoomIdsByMembershipQuery(membership_str) { cursor ->
    cursor.getString(0)!!
  }

  public fun selectRoomIdsByTag(tag_name: String): Query<String> =
      SelectRoomIdsByTagQuery(tag_name) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * sender_ids may be null, and it is passed to the query as given.
   */
  public fun selectRoomIdsWithPreviewFromSenders(sender_ids: ArrayList<String>?): Query<String> =
      SelectRoomIdsWithPreviewFromSendersQuery(sender_ids) { cursor ->
    cursor.getString(0)!!
  }

  public fun <T : Any> selectRoomMembershipInfo(mapper: (
    room_id: String,
    membership_str: String,
    other_member_ids: ArrayList<String>?,
  ) -> T): Query<T> = Query(195541040, arrayOf("room_summary"), driver, "RoomSummary.sq",
      "selectRoomMembershipInfo", "SELECT room_id, membership_str, other_member_ids FROM room_summary") {
      // other_member_ids is stored as a string and decoded by readArrayListOfStringAdapter. A NULL
      // column stays null and is never decoded to an empty list.
      cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)?.let { automaticMarshalling.readArrayListOfStringAdapter.decode(it) }
    )
  }

  public fun selectRoomMembershipInfo(): Query<SelectRoomMembershipInfo> =
      selectRoomMembershipInfo { room_id, membership_str, other_member_ids ->
    SelectRoomMembershipInfo(
      room_id = room_id,
      membership_str = membership_str,
      other_member_ids = other_member_ids
    )
  }

  public fun selectRoomsWithUndecryptedEncrypted(): Query<String> =
      SelectRoomsWithUndecryptedEncryptedQuery { cursor ->
    cursor.getString(0)!!
  }

  public fun <T : Any> selectRootThreadsForRoom(room_id: String, mapper: (
    id: Long,
    event_id: String,
    room_id: String,
    ts: Double,
    stamp: Long,
    is_root_thread: Boolean,
    number_of_threads: Long?,
  ) -> T): Query<T> = SelectRootThreadsForRoomQuery(room_id) { cursor ->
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

  /**
   * The column order here (id, event_id, room_id, ts, stamp, is_root_thread, number_of_threads)
   * must match TimelineEvent's mapping. number_of_threads is the only nullable one.
   */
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

  public fun <T : Any> selectRuleByScopeAndRuleId(rule_id: String, mapper: (
    scope_str: String,
    kind_str: String,
    parent_id: Long?,
    rule_id: String,
  ) -> T): Query<T> = SelectRuleByScopeAndRuleIdQuery(rule_id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2),
      cursor.getString(3)!!
    )
  }

  public fun selectRuleByScopeAndRuleId(rule_id: String): Query<SelectRuleByScopeAndRuleId> = selectRuleByScopeAndRuleId(rule_id)
      { scope_str, kind_str, parent_id, rule_id_ ->
    SelectRuleByScopeAndRuleId(
      scope_str = scope_str,
      kind_str = kind_str,
      parent_id = parent_id,
      rule_id = rule_id_
    )
  }

  public fun <T : Any> selectRuleChildren(parent_id: Long, mapper: (
    scope_str: String,
    kind_str: String,
    parent_id: Long?,
    rule_id: String,
  ) -> T): Query<T> = SelectRuleChildrenQuery(parent_id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2),
      cursor.getString(3)!!
    )
  }

  public fun selectRuleChildren(parent_id: Long): Query<SelectRuleChildren> = selectRuleChildren(parent_id)
      { scope_str, kind_str, parent_id_, rule_id ->
    SelectRuleChildren(
      scope_str = scope_str,
      kind_str = kind_str,
      parent_id = parent_id_,
      rule_id = rule_id
    )
  }

  public fun <T : Any> selectRulesByScopeAndKind(kind_str: String, mapper: (
    scope_str: String,
    kind_str: String,
    parent_id: Long?,
    rule_id: String,
  ) -> T): Query<T> = SelectRulesByScopeAndKindQuery(kind_str) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2),
      cursor.getString(3)!!
    )
  }

  public fun selectRulesByScopeAndKind(kind_str: String): Query<SelectRulesByScopeAndKind> = selectRulesByScopeAndKind(kind_str)
      { scope_str, kind_str_, parent_id, rule_id ->
    SelectRulesByScopeAndKind(
      scope_str = scope_str,
      kind_str = kind_str_,
      parent_id = parent_id,
      rule_id = rule_id
    )
  }

  /**
   * is_live and aggregated_summary_id are asserted non-null. A NULL in either throws during
   * mapping.
   */
  public fun <T : Any> selectRunningByRoom(room_id: String, mapper: (
    event_id: String,
    is_live: Boolean,
    room_id: String,
    aggregated_summary_id: Long,
  ) -> T): Query<T> = SelectRunningByRoomQuery(room_id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getBoolean(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!
    )
  }

  public fun selectRunningByRoom(room_id: String): Query<LiveLocationShareAggregatedSummary> =
      selectRunningByRoom(room_id) { event_id, is_live, room_id_, aggregated_summary_id ->
    LiveLocationShareAggregatedSummary(
      event_id = event_id,
      is_live = is_live,
      room_id = room_id_,
      aggregated_summary_id = aggregated_summary_id
    )
  }

  public fun <T : Any> selectSendingByRoom(room_id: String, mapper: (
    id: Long,
    event_id: String,
    room_id: String,
    ts: Double,
    stamp: Long,
    is_root_thread: Boolean,
    number_of_threads: Long?,
  ) -> T): Query<T> = SelectSendingByRoomQuery(room_id) { cursor ->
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

  /**
   * This uses the same row shape as selectRootThreadsForRoom. A change to one mapper should be
   * mirrored in the other so both still produce TimelineEvent.
   */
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

  /**
   * In the sync table the row id picks which token is read: 2 for pos, 3 for to-device since, 4
   * for state version and 5 for coverage. Two accessors must never share an id. next_batch may be
   * NULL, and the mapper then gets null. A missing row yields an empty result instead.
   */
  public fun <T : Any> selectSlidingSyncCoverage(mapper: (token: String?) -> T): Query<T> = Query(-2046672920,
      arrayOf("sync"), driver, "Sync.sq", "selectSlidingSyncCoverage", "SELECT next_batch FROM sync WHERE id = 5")
      { cursor ->
    mapper(
      cursor.getString(0)
    )
  }

  public fun selectSlidingSyncCoverage(): Query<SelectSlidingSyncCoverage> = selectSlidingSyncCoverage { token ->
    SelectSlidingSyncCoverage(next_batch = token)
  }

  public fun <T : Any> selectSlidingSyncPos(mapper: (token: String?) -> T): Query<T> = Query(-292444076,
      arrayOf("sync"), driver, "Sync.sq", "selectSlidingSyncPos", "SELECT next_batch FROM sync WHERE id = 2")
      { cursor ->
    mapper(
      cursor.getString(0)
    )
  }

  public fun selectSlidingSyncPos(): Query<SelectSlidingSyncPos> = selectSlidingSyncPos { token ->
    SelectSlidingSyncPos(next_batch = token)
  }

  public fun <T : Any> selectSlidingSyncStateVersion(mapper: (token: String?) -> T): Query<T> = Query(-1269979897,
      arrayOf("sync"), driver, "Sync.sq", "selectSlidingSyncStateVersion", "SELECT next_batch FROM sync WHERE id = 4")
      { cursor ->
    mapper(
      cursor.getString(0)
    )
  }

  public fun selectSlidingSyncStateVersion(): Query<SelectSlidingSyncStateVersion> = selectSlidingSyncStateVersion { token ->
    SelectSlidingSyncStateVersion(next_batch = token)
  }

  public fun <T : Any> selectSlidingSyncToDeviceSince(mapper: (token: String?) -> T): Query<T> = Query(2076126985,
      arrayOf("sync"), driver, "Sync.sq", "selectSlidingSyncToDeviceSince", "SELECT next_batch FROM sync WHERE id = 3")
      { cursor ->
    mapper(
      cursor.getString(0)
    )
  }

  public fun selectSlidingSyncToDeviceSince(): Query<SelectSlidingSyncToDeviceSince> = selectSlidingSyncToDeviceSince { token ->
    SelectSlidingSyncToDeviceSince(next_batch = token)
  }

  public fun <T : Any> selectSummariesIn(event_id: List<String>, mapper: (
    event_id: String?,
    event_id_: String,
    count: Long,
    chunk: ProcessedReactionList?,
  ) -> T): Query<T> = when (classId) {
    // With classId 5 the reaction summary is read from the byte column at index 3 and decoded by
    // reactionSummaryAdapter, and a NULL column gives a null chunk. Any other classId runs the
    // ReadReceiptQueries variant, where chunk is always null. Callers that need reaction data must
    // hold an instance built with classId 5.
    5 -> SelectSummariesInQuery(event_id) { cursor ->
      mapper(
        cursor.getString(0),
        cursor.getString(1)!!,
        cursor.getLong(2)!!,
        cursor.getBytes(3)?.let { automaticMarshalling.reactionSummaryAdapter.decode(it) }
      )
    }

    else -> ReadReceiptQueries.SelectSummariesInQuery(event_id) { cursor ->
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
    // The classId 5 branch asserts event_id is non-null and throws NullPointerException on null.
    // The other branch passes a null event_id through to its query. Check for null before calling
    // if the instance may be classId 5.
    5 -> SelectSummaryQuery(event_id!!) { cursor ->
      mapper(
        cursor.getString(0),
        cursor.getString(1)!!,
        cursor.getLong(2)!!,
        cursor.getBytes(3)?.let { automaticMarshalling.reactionSummaryAdapter.decode(it) }
      )
    }

    else -> ReadReceiptQueries.SelectSummaryQuery(event_id) { cursor ->
      mapper(
        cursor.getString(0),
        cursor.getString(1)!!,
        cursor.getLong(2)!!,
        null
      )
    }
  }

  public fun selectSummary(event_id: String?): Query<EventAnnotationsSummary> = selectSummary(event_id) { room_id,
      event_id_, count, reaction_chunk ->
    EventAnnotationsSummary(
      room_id = room_id,
      event_id = event_id_,
      count = count,
      chunk = reaction_chunk
    )
  }

  /**
   * All three flags are asserted non-null, so a room row must have every flag set to a value.
   */
  public fun <T : Any> selectTagFlags(room_id: String, mapper: (
    room_id: String,
    is_favorite: Boolean,
    is_low_priority: Boolean,
    is_server_notice: Boolean,
  ) -> T): Query<T> = SelectTagFlagsQuery(room_id) { cursor ->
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

  public fun selectThreadParticipation(
    room_id: String,
    root_event_id: String?,
    sender_id: String?,
  ): Query<String> = SelectThreadParticipationQuery(room_id, root_event_id, sender_id) { cursor ->
    cursor.getString(0)!!
  }

  public fun <T : Any> selectThreadRelatedCandidatesInRoom(room_id: String, mapper: (
    event_id: String,
    relates_to_content_event_id: String,
  ) -> T): Query<T> = SelectThreadRelatedCandidatesInRoomQuery(room_id) { cursor ->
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

  public fun <T : Any> selectThreadRepliesForRoot(room_id: String, root_event_id: String?,
      mapper: (event_id: String) -> T): Query<T> = SelectThreadRepliesForRootQuery(room_id, root_event_id) {
      cursor ->
    mapper(
      cursor.getString(0)!!
    )
  }

  /**
   * This overload returns the event id unchanged, so the result is plain strings.
   */
  public fun selectThreadRepliesForRoot(room_id: String, root_event_id: String?): Query<String> =
      selectThreadRepliesForRoot(room_id, root_event_id) { event_id ->
    event_id
  }

  public fun <T : Any> selectThreadRootsAmong(room_id: String, root_thread_event_id: List<String>,
      mapper: (event_id: String) -> T): Query<T> = SelectThreadRootsAmongQuery(room_id, root_thread_event_id) {
      cursor ->
    mapper(
      cursor.getString(0)!!
    )
  }

  /**
   * Only ids that appear in root_thread_event_id can come back. The result is a subset of that
   * list, not new roots.
   */
  public fun selectThreadRootsAmong(room_id: String, root_thread_event_id: List<String>): Query<String> =
      selectThreadRootsAmong(room_id, root_thread_event_id) { event_id ->
    event_id
  }

  public fun <T : Any> selectUndecryptedEncryptedInRoom(room_id: String, mapper: (
    event_id: String,
    type: String,
    content: String,
  ) -> T): Query<T> = SelectUndecryptedEncryptedInRoomQuery(room_id) { cursor ->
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

  /**
   * Only rows with is_watched exactly 1 are returned. Any other value, including NULL, is
   * excluded.
   */
  public fun selectWatchedRoomIds(): Query<String> = Query(1679252384,
      arrayOf("room_summary"), driver, "RoomSummary.sq", "selectWatchedRoomIds", "SELECT room_id FROM room_summary WHERE is_watched = 1")
      { cursor ->
    cursor.getString(0)!!
  }

  /**
   * can_be_processed is taken as Long because SQLite stores it as an integer.
   */
  public fun setCanBeProcessed(can_be_processed: Long, event_id: String) {
    // Both values are bound positionally. can_be_processed goes to index 0 and event_id to index
    // 1, in the order of the placeholders.
    driver.execute(-1254087264, """UPDATE event_insert SET can_be_processed = ? WHERE event_id = ?""", 2)
      {
          bindLong(0, can_be_processed)
          bindString(1, event_id)
    }
    notifyQueries(-1254087264) { emit -> 
        emit("event_insert")
    }
  }

  public fun touchByEventId(event_id: String?) {
    // Assigning local_id to itself leaves the row's data unchanged. The write exists so that
    // notifyQueries below tells every Query listening on timeline_event to re-run. A null event_id
    // binds NULL, and "= NULL" matches no row, but the notification still fires.
    driver.execute(2027170690, """UPDATE timeline_event SET local_id = local_id WHERE event_id = ?""", 1)
    {
          bindString(0, event_id)
    }
    // The key passed to notifyQueries matches this statement's identifier in execute. Listeners
    // are matched by the table names emitted here, so a statement that writes a table must emit
    // that table's name.
    notifyQueries(2027170690) { emit -> 
        emit("timeline_event")
    }
  }

  /**
   * For table notifications
   */
  public fun touchByRoomId(room_id: String) {
    // The self-assignment leaves room_summary unchanged. The notification after it is emitted even
    // when no row has this room_id.
    driver.execute(128628567, """UPDATE room_summary SET room_id = room_id WHERE room_id = ?""", 1)
    {
          bindString(0, room_id)
    }
    notifyQueries(128628567) { emit -> 
        emit("room_summary")
    }
  }

  /**
   * Rows are matched by the numeric id, not the event_id string.
   */
  public fun unmarkEventAsRoot(id: Long) {
    // The three thread fields are reset in a single statement, so a reader never sees a row that
    // is no longer a root but still has a thread count or latest-summary link.
    driver.execute(1891556260, """UPDATE event SET is_root_thread = 0, number_of_threads = 0, thread_summary_latest_timeline_id = NULL WHERE id = ?""",
        1) {
          bindLong(0, id)
    }
    notifyQueries(1891556260) { emit -> 
        emit("event")
    }
  }

  public fun updateBreadcrumbsIndex(breadcrumbs_index: Long, room_id: String) {
    // breadcrumbs_index goes to index 0 and room_id to index 1. A room_id with no row updates
    // nothing, and the notification is still sent.
    driver.execute(1954821312, """UPDATE room_summary SET breadcrumbs_index = ? WHERE room_id = ?""", 2)
    {
          bindLong(0, breadcrumbs_index)
          bindString(1, room_id)
    }
    notifyQueries(1954821312) { emit -> 
        emit("room_summary")
    }
  }

  public fun updateChunkId(chunk_id: Long?, id: Long) {
    driver.execute(-48609284, """UPDATE timeline_event SET chunk_id = ? WHERE id = ?""", 2) {
          // chunk_id is nullable, and passing null binds SQL NULL, which leaves the row with no
          // chunk.
          bindLong(0, chunk_id)
          bindLong(1, id)
    }
    notifyQueries(-48609284) { emit -> 
        emit("timeline_event")
    }
  }
}

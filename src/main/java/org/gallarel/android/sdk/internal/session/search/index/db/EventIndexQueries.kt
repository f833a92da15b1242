/*
 * Runs the SQL behind a local full-text index of events on SQLite. It covers indexed events and
 * their FTS search, key-value metadata, crawler checkpoints, per-room crawl tokens and mention
 * hits. Eleven of the twelve reads build an inner Query class that binds its arguments and runs
 * the SQL only when the Query is executed, then maps each cursor row through a caller mapper or a
 * row class. Each write runs one statement on the driver and then notifies the one table it
 * touched. The inner classes listen on those same table names, so a write makes the live Query
 * objects reading that table re-run.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

/** The driver, for the query classes that run on these queries. */
internal val EventIndexQueries.driver: SqlDriver get() = queriesDriver

/**
 * Because it extends TransacterImpl, callers can wrap several of these writes in one transaction,
 * and SQLDelight then holds the table notifications back until commit.
 */
public class EventIndexQueries(
  driver: FrameworkSqliteDriver,
) : TransacterImpl(driver) {
  /**
   * Exposes the driver this instance was built with, which inside the class is the base
   * transacter's driver, so the internal driver extension can hand it to code elsewhere in the
   * module.
   */
  internal val queriesDriver: SqlDriver get() = driver

  /**
   * Reads columns by position in SELECT order. room_id, event_id, origin_server_ts and the bm25
   * score are asserted non-null, so a null in any of them throws while the row is mapped, and the
   * rest may be null. value_ goes to an FTS5 MATCH, so it is query syntax, not literal text.
   */
  public fun <T : Any> search(
    room_id: String,
    value_: String,
    limit: Long,
    offset: Long,
    mapper: (
      room_id: String,
      event_id: String,
      sender: String?,
      origin_server_ts: Long,
      snippet: String?,
      msgtype: String?,
      mentions: String?,
      event_json: String?,
      score: Double,
    ) -> T,
  ): Query<T> = SearchQuery(room_id, value_, limit, offset) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getLong(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getDouble(8)!!
    )
  }

  /**
   * Packs each row into Search in the same column order, for callers that need no custom mapper.
   */
  public fun search(
    room_id: String,
    value_: String,
    limit: Long,
    offset: Long,
  ): Query<Search> = search(room_id, value_, limit, offset) { room_id_, event_id, sender,
      origin_server_ts, snippet, msgtype, mentions, event_json, score ->
    Search(
      room_id_,
      event_id,
      sender,
      origin_server_ts,
      snippet,
      msgtype,
      mentions,
      event_json,
      score
    )
  }

  /**
   * Yields zero or one row whose value is always 1, so presence is told by whether a row comes
   * back; for example, executeAsOneOrNull gives null for an unknown event_id.
   */
  public fun eventExists(event_id: String): Query<Long> = EventExistsQuery(event_id) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * When the new row would break a uniqueness constraint, INSERT OR IGNORE drops it without error
   * and the stored row stays as it was; upsertEvent is the overwriting form.
   */
  public fun insertEvent(
    event_id: String,
    room_id: String,
    sender: String?,
    origin_server_ts: Long,
    content_text: String?,
    event_json: String?,
    msgtype: String?,
    mentions: String?,
  ) {
    // The same number is passed to notifyQueries below; SQLDelight keys the prepared statement by
    // it, so no other statement here may reuse it.
    driver.execute(-929106770,
        """
    |INSERT OR IGNORE INTO indexed_event(event_id, room_id, sender, origin_server_ts, content_text, event_json, msgtype, mentions)
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 8) {
      // Bind indices follow the column list in the SQL, not the order of this method's parameters.
      bindString(0, event_id)
      bindString(1, room_id)
      bindString(2, sender)
      bindLong(3, origin_server_ts)
      bindString(4, content_text)
      bindString(5, event_json)
      bindString(6, msgtype)
      bindString(7, mentions)
    }
    // Emitting indexed_event re-runs every listening Query that reads that table, including
    // SelectMentionHitsQuery, which also listens on it.
    notifyQueries(-929106770) { emit ->
      emit("indexed_event")
    }
  }

  /**
   * COALESCE turns the NULL of MIN over no rows into 0, so a room with no indexed events and a
   * room whose oldest event is at 0 both yield 0.
   */
  public fun <T : Any> oldestTsInRoom(room_id: String, mapper: (Long) -> T): Query<T> =
      OldestTsInRoomQuery(room_id) { cursor ->
    mapper(
      cursor.getLong(0)!!
    )
  }

  /**
   * Returns the timestamp as is, for callers that need no mapping.
   */
  public fun oldestTsInRoom(room_id: String): Query<Long> = oldestTsInRoom(room_id) { min ->
    min
  }

  /**
   * An event_id with no row deletes nothing, yet listeners on indexed_event are still notified.
   */
  public fun deleteEvent(event_id: String) {
    driver.execute(-1947780868, """DELETE FROM indexed_event WHERE event_id = ?""", 1) {
      bindString(0, event_id)
    }
    notifyQueries(-1947780868) { emit ->
      emit("indexed_event")
    }
  }

  /**
   * Keyset paging over m.file rows of one room, ordered newest first by (origin_server_ts,
   * event_id). With beforeTs=100 and beforeId="$b", a row at 99 qualifies, a row at 100 with id
   * "$a" qualifies, and one at 100 with "$c" does not. minTs is an inclusive floor, and feeding
   * the last row's ts and id back in fetches the next page.
   */
  public fun <T : Any> selectUploads(
    beforeTs: Long,
    minTs: Long,
    limit: Long,
    roomId: String,
    beforeId: String,
    mapper: (
      room_id: String,
      event_id: String,
      sender: String?,
      origin_server_ts: Long,
      content_text: String?,
      event_json: String?,
    ) -> T,
  ): Query<T> = SelectUploadsQuery(roomId, beforeTs, beforeId, minTs, limit) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getLong(3)!!,
      cursor.getString(4),
      cursor.getString(5)
    )
  }

  /**
   * The query selects neither msgtype nor mentions, so both are passed as null here and do not
   * reflect the stored row.
   */
  public fun selectUploads(
    beforeTs: Long,
    minTs: Long,
    limit: Long,
    roomId: String,
    beforeId: String,
  ): Query<Indexed_event> = selectUploads(beforeTs, minTs, limit, roomId, beforeId) {
      room_id_, event_id, sender, origin_server_ts, content_text, event_json ->
    Indexed_event(
      event_id,
      room_id_,
      sender,
      origin_server_ts,
      content_text,
      event_json,
      null,
      null
    )
  }

  /**
   * value_ is wrapped as %value_% without escaping, so a % or _ inside it acts as a wildcard. An
   * empty value matches every row with non-null content_text, and SQLite's LIKE ignores ASCII case
   * by default.
   */
  public fun <T : Any> selectByContentLike(
    limit: Long,
    value_: String,
    mapper: (
      room_id: String,
      event_id: String,
      sender: String?,
      origin_server_ts: Long,
      content_text: String?,
      event_json: String?,
    ) -> T,
  ): Query<T> = SelectByContentLikeQuery(value_, limit) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getLong(3)!!,
      cursor.getString(4),
      cursor.getString(5)
    )
  }

  /**
   * As with selectUploads, msgtype and mentions are filled with null because they are not
   * selected.
   */
  public fun selectByContentLike(limit: Long, value_: String): Query<Indexed_event> =
      selectByContentLike(limit, value_) { room_id, event_id, sender, origin_server_ts, content_text,
      event_json ->
    Indexed_event(
      event_id,
      room_id,
      sender,
      origin_server_ts,
      content_text,
      event_json,
      null,
      null
    )
  }

  /**
   * event_json is nullable in the row, so the mapper receives it as read.
   */
  public fun <T : Any> eventJson(event_id: String, mapper: (event_json: String?) -> T): Query<T> =
      EventJsonQuery(event_id) { cursor ->
    mapper(
      cursor.getString(0)
    )
  }

  /**
   * A row whose event_json is null makes the non-null assertion throw when the row is read; no row
   * gives an empty result instead.
   */
  public fun eventJson(event_id: String): Query<String> = eventJson(event_id) { event_json ->
    event_json!!
  }

  /**
   * INSERT OR REPLACE deletes a row that conflicts on a uniqueness constraint before inserting, so
   * where key is unique, writing it again overwrites the value.
   */
  public fun upsertMeta(key: String, value_: String) {
    driver.execute(-1846399769, """INSERT OR REPLACE INTO index_meta(key, value) VALUES (?, ?)""", 2)
        {
      bindString(0, key)
      bindString(1, value_)
    }
    notifyQueries(-1846399769) { emit ->
      emit("index_meta")
    }
  }

  /**
   * Reads at most one row for the key; the mapper sees the value as nullable.
   */
  public fun <T : Any> selectMeta(key: String, mapper: (value: String?) -> T): Query<T> =
      SelectMetaQuery(key) { cursor ->
    mapper(
      cursor.getString(0)
    )
  }

  /**
   * Asserts the value non-null, so a stored NULL throws when read.
   */
  public fun selectMeta(key: String): Query<String> = selectMeta(key) { value_ ->
    value_!!
  }

  /**
   * Takes no arguments, so it uses the library Query factory with its table list and labels
   * instead of an inner class. It returns every checkpoint, in no defined order, and token is
   * asserted non-null.
   */
  public fun <T : Any> selectCheckpoints(mapper: (
    room_id: String,
    token: String,
    direction: String?,
    full_crawl: Long,
  ) -> T): Query<T> = Query(1975686364, arrayOf("crawler_checkpoint"), driver, "EventIndex.sq",
      "selectCheckpoints",
      "SELECT crawler_checkpoint.room_id, crawler_checkpoint.token, crawler_checkpoint.direction, crawler_checkpoint.full_crawl FROM crawler_checkpoint") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getLong(3)!!
    )
  }

  public fun selectCheckpoints(): Query<Crawler_checkpoint> = selectCheckpoints { room_id, token,
      direction, full_crawl ->
    Crawler_checkpoint(
      room_id,
      token,
      direction,
      full_crawl
    )
  }

  /**
   * The method takes full_crawl first, but the binds follow the SQL column order: room_id, token,
   * direction, full_crawl.
   */
  public fun insertCheckpoint(
    full_crawl: Long,
    room_id: String,
    token: String,
    direction: String?,
  ) {
    driver.execute(508690420,
        """INSERT OR REPLACE INTO crawler_checkpoint(room_id, token, direction, full_crawl) VALUES (?, ?, ?, ?)""",
        4) {
      bindString(0, room_id)
      bindString(1, token)
      bindString(2, direction)
      bindLong(3, full_crawl)
    }
    notifyQueries(508690420) { emit ->
      emit("crawler_checkpoint")
    }
  }

  /**
   * A row is removed only when room_id, token and direction all compare equal to the bound values.
   */
  public fun deleteCheckpoint(
    room_id: String,
    token: String,
    direction: String?,
  ) {
    driver.execute(-1230095258,
        """DELETE FROM crawler_checkpoint WHERE room_id = ? AND token = ? AND direction = ?""", 3) {
      bindString(0, room_id)
      bindString(1, token)
      bindString(2, direction)
    }
    notifyQueries(-1230095258) { emit ->
      emit("crawler_checkpoint")
    }
  }

  /**
   * last_token is asserted non-null while mapping, and a room with no row gives an empty result.
   */
  public fun <T : Any> selectCrawledToken(room_id: String, mapper: (last_token: String) -> T):
      Query<T> = SelectCrawledTokenQuery(room_id) { cursor ->
    mapper(
      cursor.getString(0)!!
    )
  }

  public fun selectCrawledToken(room_id: String): Query<String> = selectCrawledToken(room_id) {
      last_token ->
    last_token
  }

  /**
   * REPLACE on a conflicting row leaves one stored token per conflicting key, the latest one
   * written.
   */
  public fun upsertCrawledToken(room_id: String, last_token: String) {
    driver.execute(1294847861, """INSERT OR REPLACE INTO crawled_room(room_id, last_token) VALUES (?, ?)""", 2)
        {
      bindString(0, room_id)
      bindString(1, last_token)
    }
    notifyQueries(1294847861) { emit ->
      emit("crawled_room")
    }
  }

  /**
   * Like eventExists, this returns 1 or no row. Any indexed row of the room counts, including rows
   * cleared by stripEvent.
   */
  public fun isRoomIndexed(room_id: String): Query<Long> = IsRoomIndexedQuery(room_id) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Inside the raw string ${'$'} yields a literal dollar sign, so the bound pattern is $local.%
   * and every event_id starting with $local. is removed. The '.' is literal to LIKE.
   */
  public fun deleteLocalEchoes() {
    driver.execute(-71907904, """DELETE FROM indexed_event WHERE event_id LIKE ?""", 1) {
      bindString(0, "${'$'}local.%")
    }
    notifyQueries(-71907904) { emit ->
      emit("indexed_event")
    }
  }

  /**
   * Parameters come in a different order from the SQL columns; the binds follow the SQL.
   */
  public fun insertMentionHit(
    origin_server_ts: Long,
    event_id: String,
    room_id: String,
    kind: String,
  ) {
    driver.execute(320792501,
        """INSERT OR REPLACE INTO mention_hit(event_id, room_id, origin_server_ts, kind) VALUES (?, ?, ?, ?)""",
        4) {
      bindString(0, event_id)
      bindString(1, room_id)
      bindLong(2, origin_server_ts)
      bindString(3, kind)
    }
    notifyQueries(320792501) { emit ->
      emit("mention_hit")
    }
  }

  /**
   * room_id, event_id and origin_server_ts come from mention_hit and are asserted non-null. The
   * other four come from the LEFT JOIN and are null when the event has no indexed row.
   */
  public fun <T : Any> selectMentionHits(limit: Long, mapper: (
    room_id: String,
    event_id: String,
    origin_server_ts: Long,
    sender: String?,
    msgtype: String?,
    mentions: String?,
    content_text: String?,
  ) -> T): Query<T> = SelectMentionHitsQuery(limit) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6)
    )
  }

  /**
   * Packs each row into Select_mention_hits in the same column order.
   */
  public fun selectMentionHits(limit: Long): Query<Select_mention_hits> = selectMentionHits(limit) {
      room_id, event_id, origin_server_ts, sender, msgtype, mentions, content_text ->
    Select_mention_hits(
      room_id,
      event_id,
      origin_server_ts,
      sender,
      msgtype,
      mentions,
      content_text
    )
  }

  /**
   * Removes the hit only; any indexed_event row for the same event_id stays.
   */
  public fun deleteMentionHit(event_id: String) {
    driver.execute(-1417993177, """DELETE FROM mention_hit WHERE event_id = ?""", 1) {
      bindString(0, event_id)
    }
    notifyQueries(-1417993177) { emit ->
      emit("mention_hit")
    }
  }

  /**
   * content_text becomes '' rather than NULL, and msgtype and mentions become NULL. The row then
   * no longer fits the m.file filter of selectUploads, or the msgtype IS NOT NULL arm of
   * selectMentionBackfill.
   */
  public fun stripEvent(event_json: String, event_id: String) {
    driver.execute(1614505845,
        """UPDATE indexed_event SET content_text = '', msgtype = NULL, mentions = NULL, event_json = ? WHERE event_id = ?""",
        2) {
      bindString(0, event_json)
      bindString(1, event_id)
    }
    notifyQueries(1614505845) { emit ->
      emit("indexed_event")
    }
  }

  /**
   * REPLACE deletes a conflicting row and inserts a fresh one, so every column takes the new
   * values, and the row may receive a new rowid, which the FTS join in search matches on.
   */
  public fun upsertEvent(
    event_id: String,
    room_id: String,
    sender: String?,
    origin_server_ts: Long,
    content_text: String?,
    event_json: String?,
    msgtype: String?,
    mentions: String?,
  ) {
    driver.execute(-1410713608,
        """
    |INSERT OR REPLACE INTO indexed_event(event_id, room_id, sender, origin_server_ts, content_text, event_json, msgtype, mentions)
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 8) {
      bindString(0, event_id)
      bindString(1, room_id)
      bindString(2, sender)
      bindLong(3, origin_server_ts)
      bindString(4, content_text)
      bindString(5, event_json)
      bindString(6, msgtype)
      bindString(7, mentions)
    }
    notifyQueries(-1410713608) { emit ->
      emit("indexed_event")
    }
  }

  /**
   * Changes only event_json; content_text, msgtype and mentions stay as they were, unlike in
   * stripEvent.
   */
  public fun updateEventJson(event_json: String, event_id: String) {
    driver.execute(2093525670, """UPDATE indexed_event SET event_json = ? WHERE event_id = ?""", 2)
        {
      bindString(0, event_json)
      bindString(1, event_id)
    }
    notifyQueries(2093525670) { emit ->
      emit("indexed_event")
    }
  }

  /**
   * Returns rows at timestamp 0, or rows that have a msgtype but no mentions, whose content_text
   * contains value_. Those are rows still missing mention data.
   */
  public fun <T : Any> selectMentionBackfill(value_: String, mapper: (
    room_id: String,
    event_id: String,
    sender: String?,
    origin_server_ts: Long,
    content_text: String?,
    msgtype: String?,
    mentions: String?,
  ) -> T): Query<T> = SelectMentionBackfillQuery(value_) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getLong(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6)
    )
  }

  /**
   * Packs each row into Select_mention_backfill in the same column order.
   */
  public fun selectMentionBackfill(value_: String): Query<Select_mention_backfill> =
      selectMentionBackfill(value_) {
      room_id, event_id, sender, origin_server_ts, content_text, msgtype, mentions ->
    Select_mention_backfill(
      room_id,
      event_id,
      sender,
      origin_server_ts,
      content_text,
      msgtype,
      mentions
    )
  }

  /**
   * Listens only on indexed_event, so the FTS join in execute is re-run whenever a write notifies
   * that table.
   */
  private inner class SearchQuery<out T : Any>(
    public val room_id: String,
    public val value_: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("indexed_event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("indexed_event", listener = listener)
    }

    /**
     * snippet marks matches in FTS column 0 with [[ and ]], uses … for cut text, and keeps about
     * 12 tokens. FTS5's bm25 gives better matches lower values, so ascending order puts the best
     * first, with ties going to the newest event. The join requires each FTS rowid to equal its
     * indexed_event rowid.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(8, """
    |SELECT
    |    ie.room_id, ie.event_id, ie.sender, ie.origin_server_ts,
    |    snippet(indexed_event_fts, 0, '[[', ']]', '…', 12),
    |    ie.msgtype, ie.mentions, ie.event_json, bm25(indexed_event_fts)
    |FROM indexed_event_fts
    |JOIN indexed_event ie ON ie.rowid = indexed_event_fts.rowid
    |WHERE ie.room_id = ?
    |  AND indexed_event_fts MATCH ?
    |ORDER BY bm25(indexed_event_fts), ie.origin_server_ts DESC
    |LIMIT ? OFFSET ?
    """.trimMargin(), mapper, 4) {
      bindString(0, room_id)
      bindString(1, value_)
      bindLong(2, limit)
      bindLong(3, offset)
    }

    override fun toString(): String = "EventIndex.sq:search"
  }

  /**
   * Carries event_id for the bind and re-runs on indexed_event changes.
   */
  private inner class EventExistsQuery<out T : Any>(
    public val event_id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("indexed_event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("indexed_event", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1058368789, """SELECT 1 FROM indexed_event WHERE event_id = ? LIMIT 1""",
        mapper, 1) {
      bindString(0, event_id)
    }

    override fun toString(): String = "EventIndex.sq:eventExists"
  }

  /**
   * Carries room_id for the MIN query; its result also changes on any indexed_event write.
   */
  private inner class OldestTsInRoomQuery<out T : Any>(
    public val room_id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("indexed_event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("indexed_event", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(443690780, """SELECT COALESCE(MIN(origin_server_ts), 0) FROM indexed_event WHERE room_id = ?""",
        mapper, 1) {
      bindString(0, room_id)
    }

    override fun toString(): String = "EventIndex.sq:oldestTsInRoom"
  }

  private inner class SelectUploadsQuery<out T : Any>(
    public val roomId: String,
    public val beforeTs: Long,
    public val beforeId: String,
    public val minTs: Long,
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("indexed_event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("indexed_event", listener = listener)
    }

    /**
     * beforeTs is bound twice, once for the strictly-older test and once for the equal-timestamp
     * tie broken by event_id.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1378193748, """
    |SELECT room_id, event_id, sender, origin_server_ts, content_text, event_json
    |FROM indexed_event
    |WHERE msgtype = 'm.file'
    |  AND room_id = ?
    |  AND (origin_server_ts < ? OR (origin_server_ts = ? AND event_id < ?))
    |  AND origin_server_ts >= ?
    |ORDER BY origin_server_ts DESC, event_id DESC
    |LIMIT ?
    """.trimMargin(), mapper, 6) {
      bindString(0, roomId)
      bindLong(1, beforeTs)
      bindLong(2, beforeTs)
      bindString(3, beforeId)
      bindLong(4, minTs)
      bindLong(5, limit)
    }

    override fun toString(): String = "EventIndex.sq:selectUploads"
  }

  /**
   * Carries the search text and the row cap.
   */
  private inner class SelectByContentLikeQuery<out T : Any>(
    public val value_: String,
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("indexed_event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("indexed_event", listener = listener)
    }

    /**
     * No index-friendly prefix is possible with a leading %, so every indexed row is scanned,
     * newest first, up to limit.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(936815895, """
    |SELECT room_id, event_id, sender, origin_server_ts, content_text, event_json
    |FROM indexed_event
    |WHERE content_text LIKE ('%' || ? || '%')
    |ORDER BY origin_server_ts DESC
    |LIMIT ?
    """.trimMargin(), mapper, 2) {
      bindString(0, value_)
      bindLong(1, limit)
    }

    override fun toString(): String = "EventIndex.sq:selectByContentLike"
  }

  /**
   * Reads event_json for one event_id, at most one row.
   */
  private inner class EventJsonQuery<out T : Any>(
    public val event_id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("indexed_event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("indexed_event", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1745096230, """SELECT event_json FROM indexed_event WHERE event_id = ? LIMIT 1""",
        mapper, 1) {
      bindString(0, event_id)
    }

    override fun toString(): String = "EventIndex.sq:eventJson"
  }

  /**
   * Listens on index_meta, the table upsertMeta notifies.
   */
  private inner class SelectMetaQuery<out T : Any>(
    public val key: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("index_meta", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("index_meta", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-290312856, """SELECT value FROM index_meta WHERE key = ? LIMIT 1""", mapper,
        1) {
      bindString(0, key)
    }

    override fun toString(): String = "EventIndex.sq:selectMeta"
  }

  /**
   * Listens on crawled_room, the table upsertCrawledToken notifies.
   */
  private inner class SelectCrawledTokenQuery<out T : Any>(
    public val room_id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("crawled_room", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("crawled_room", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1451929766, """SELECT last_token FROM crawled_room WHERE room_id = ? LIMIT 1""",
        mapper, 1) {
      bindString(0, room_id)
    }

    override fun toString(): String = "EventIndex.sq:selectCrawledToken"
  }

  private inner class IsRoomIndexedQuery<out T : Any>(
    public val room_id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("indexed_event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("indexed_event", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(2000409594, """SELECT 1 FROM indexed_event WHERE room_id = ? LIMIT 1""",
        mapper, 1) {
      bindString(0, room_id)
    }

    override fun toString(): String = "EventIndex.sq:isRoomIndexed"
  }

  /**
   * Carries only the row cap.
   */
  private inner class SelectMentionHitsQuery<out T : Any>(
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      // The result also depends on indexed_event, so a change to either table must refresh it.
      driver.addListener("mention_hit", "indexed_event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("mention_hit", "indexed_event", listener = listener)
    }

    /**
     * The LEFT JOIN keeps a hit even when its event is not indexed, so sender, msgtype, mentions
     * and content_text can be null. Hits are left out for any room whose indexed 'me' member or
     * create state event says join or invite.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1265508644, """
    |SELECT
    |    h.room_id, h.event_id, h.origin_server_ts,
    |    e.sender, e.msgtype, e.mentions, e.content_text
    |FROM mention_hit h
    |LEFT JOIN indexed_event e ON e.event_id = h.event_id
    |WHERE NOT EXISTS (
    |    SELECT 1 FROM indexed_event rs
    |    WHERE rs.room_id = h.room_id
    |      AND json_extract(rs.event_json,'${'$'}.state_key') = 'me'
    |      AND json_extract(rs.event_json,'${'$'}.type') IN ('m.room.member','m.room.create')
    |      AND json_extract(rs.event_json,'${'$'}.content.membership') IN ('join','invite')
    |)
    |ORDER BY h.origin_server_ts DESC
    |LIMIT ?
    """.trimMargin(), mapper, 1) {
      // The limit counts hits left after the room filter, so up to limit hits return, newest by
      // the hit's own timestamp.
      bindLong(0, limit)
    }

    override fun toString(): String = "EventIndex.sq:selectMentionHits"
  }

  /**
   * Listens on indexed_event, which is the only table this query reads.
   */
  private inner class SelectMentionBackfillQuery<out T : Any>(
    public val value_: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("indexed_event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("indexed_event", listener = listener)
    }

    /**
     * There is no LIMIT, so all matching rows load at once, grouped by room_id and newest first
     * within each room.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(589605063, """
    |SELECT room_id, event_id, sender, origin_server_ts, content_text, msgtype, mentions
    |FROM indexed_event
    |WHERE (origin_server_ts = 0 OR (msgtype IS NOT NULL AND mentions IS NULL))
    |  AND content_text LIKE ('%' || ? || '%')
    |ORDER BY room_id, origin_server_ts DESC
    """.trimMargin(), mapper, 1) {
      bindString(0, value_)
    }

    override fun toString(): String = "EventIndex.sq:selectMentionBackfill"
  }
}

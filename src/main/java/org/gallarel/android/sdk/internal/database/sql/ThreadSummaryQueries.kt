/*
 * Stores and reads thread summary rows for a room through a SQLDelight driver, and records a
 * thread list page marker for a room. Each write runs its SQL with a small binder object that
 * fills the placeholders, then calls notifyQueries with an object that names the changed table, so
 * listening queries re-run. Each read returns a Query object that holds its parameters and runs no
 * SQL until it is executed. When it runs, a cursor mapper reads columns 0 to 12 by position and
 * hands them to a caller's mapper or to a default one that builds Thread_summary. The column order
 * in the SELECT lists, the cursor reads and the Thread_summary constructor must stay aligned.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Extends TransacterImpl, so these calls can run inside its transactions on the same driver, and
 * notifyQueries comes from that base class.
 */
public class ThreadSummaryQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Writes one thread_summary row from twelve values. The first VALUES slot is NULL, so the row's
   * id is never taken from the caller. Whether an existing row is replaced rather than added
   * depends on the table's unique constraints, through INSERT OR REPLACE. VALUES names no columns,
   * so the parameter order must follow the table's column order.
   */
  internal fun insert(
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
    number_of_threads: Long,
  ) {
    // The same statement identifier is passed to notifyQueries below. The 12 is the placeholder
    // count that Insert1 fills.
    driver.execute(-1_378_143_913,
        """
        |INSERT OR REPLACE
        |INTO thread_summary
        |VALUES (
        |    NULL,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?
        |)
        """.trimMargin(), 12, Insert1(room_id, root_thread_event_id, root_thread_event_db_id,
        latest_thread_event_db_id, root_thread_sender_name, latest_thread_sender_name,
        root_thread_sender_avatar, latest_thread_sender_avatar, root_thread_is_unique_display_name,
        is_user_participating, latest_thread_is_unique_display_name, number_of_threads))
    // Signals a change to thread_summary, which both select queries in this class listen on, so
    // their live results refresh after an insert.
    notifyQueries(-1_378_143_913, Insert2)
  }

  /**
   * Switches the comparison to IS for a null root id, because NULL = NULL is never true in SQL.
   * selectByRootEventId does the same, so a row found by that query is deleted here. The SQL text
   * depends on the root id, so no fixed statement id is passed.
   */
  internal fun deleteByRoot(room_id: String, root_thread_event_id: String?) {
    // For example, a null root gives "root_thread_event_id IS ?" with NULL bound at index 1, which
    // matches rows whose root is NULL. A non-null root gives "= ?".
    driver.execute(null,
        """DELETE FROM thread_summary WHERE room_id = ? AND root_thread_event_id ${ if
        (root_thread_event_id == null) "IS" else "=" } ?""" ,
        2, DeleteByRoot1(room_id, root_thread_event_id))
    // Tells thread_summary listeners that rows may be gone, even when nothing matched the delete.
    notifyQueries(1_315_512_590, DeleteByRoot2)
  }

  /**
   * Maps each row to Thread_summary through the default mapper SelectByRoomSortedByLatest2.
   */
  internal fun selectByRoomSortedByLatest(
    room_id: String,
  ): Query<Thread_summary> = selectByRoomSortedByLatest(room_id, SelectByRoomSortedByLatest2)

  /**
   * The mapper gets the thirteen columns in SELECT order, and its nullable parameters match the
   * columns read without !!. The returned Query runs its SQL each time it is executed, not now.
   */
  internal fun <T : Any> selectByRoomSortedByLatest(
    room_id: String,
    mapper: (
      id: Long,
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
      number_of_threads: Long,
    ) -> T,
  ): Query<T> = SelectByRoomSortedByLatestQuery(room_id, SelectByRoomSortedByLatest1(mapper))

  /**
   * Returns at most one Thread_summary for the room and root, mapped by SelectByRootEventId2.
   */
  internal fun selectByRootEventId(room_id: String, root_thread_event_id: String?):
      Query<Thread_summary> = selectByRootEventId(room_id, root_thread_event_id,
      SelectByRootEventId2)

  /**
   * A null root_thread_event_id is passed through and matched with IS, so it finds rows stored
   * with a NULL root.
   */
  internal fun <T : Any> selectByRootEventId(
    room_id: String,
    root_thread_event_id: String?,
    mapper: (
      id: Long,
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
      number_of_threads: Long,
    ) -> T,
  ): Query<T> = SelectByRootEventIdQuery(room_id, root_thread_event_id,
      SelectByRootEventId1(mapper))

  /**
   * Writes a thread_list_page row with a NULL first column, the room and the fixed value
   * 'THREADS'. Whether this replaces an earlier row for the room depends on that table's
   * constraints.
   */
  internal fun upsertPage(room_id: String) {
    driver.execute(-279_301_461,
        """INSERT OR REPLACE INTO thread_list_page VALUES (NULL, ?, 'THREADS')""" , 1,
        UpsertPage1(room_id))
    // Only listeners on thread_list_page are notified. Neither query in this class listens on that
    // table.
    notifyQueries(-279_301_461, UpsertPage2)
  }

  /**
   * Fills the two placeholders of the delete statement. Index 1 is bound even when the root is
   * null, because the IS form still has a placeholder.
   */
  private class DeleteByRoot1(
    private val roomId: String,
    private val rootThreadEventId: String?,
  ) : (SqlPreparedStatement) -> Unit {
    public override fun invoke(statement: SqlPreparedStatement) {
      statement.bindString(0, roomId)
      statement.bindString(1, rootThreadEventId)
    }

  }

  /**
   * Names the table passed to notifyQueries after a delete.
   */
  private object DeleteByRoot2 : ((String) -> Unit) -> Unit {
    public override fun invoke(emit: (String) -> Unit) {
      emit("thread_summary")
    }

  }

  /**
   * Binds each value to the placeholder at the same index. Placeholder i fills table column i+1,
   * because column 0 is the literal NULL in the INSERT.
   */
  private class Insert1(
    private val roomId: String,
    private val rootThreadEventId: String?,
    private val rootThreadEventDbId: Long?,
    private val latestThreadEventDbId: Long?,
    private val rootThreadSenderName: String?,
    private val latestThreadSenderName: String?,
    private val rootThreadSenderAvatar: String?,
    private val latestThreadSenderAvatar: String?,
    private val rootThreadIsUniqueDisplayName: Long,
    private val isUserParticipating: Long,
    private val latestThreadIsUniqueDisplayName: Long,
    private val numberOfThreads: Long,
  ) : (SqlPreparedStatement) -> Unit {
    public override fun invoke(statement: SqlPreparedStatement) {
      statement.bindString(0, roomId)
      statement.bindString(1, rootThreadEventId)
      statement.bindLong(2, rootThreadEventDbId)
      statement.bindLong(3, latestThreadEventDbId)
      statement.bindString(4, rootThreadSenderName)
      statement.bindString(5, latestThreadSenderName)
      statement.bindString(6, rootThreadSenderAvatar)
      statement.bindString(7, latestThreadSenderAvatar)
      statement.bindLong(8, rootThreadIsUniqueDisplayName)
      statement.bindLong(9, isUserParticipating)
      statement.bindLong(10, latestThreadIsUniqueDisplayName)
      statement.bindLong(11, numberOfThreads)
    }

  }

  /**
   * Names the table passed to notifyQueries after an insert.
   */
  private object Insert2 : ((String) -> Unit) -> Unit {
    public override fun invoke(emit: (String) -> Unit) {
      emit("thread_summary")
    }

  }

  /**
   * Listens on both thread_summary and event, because the sort order comes from
   * event.origin_server_ts. A change to an event alone can therefore reorder the results.
   */
  private inner class SelectByRoomSortedByLatestQuery<out T : Any>(
    public val room_id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Query.Listener) {
      driver.addListener("thread_summary", "event", listener = listener)
    }

    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("thread_summary", "event", listener = listener)
    }

    /**
     * The LEFT JOIN keeps summaries whose latest_thread_event_db_id has no matching event. Their
     * timestamp is NULL, which SQLite sorts as smallest, so with DESC those rows come last.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null,
        """
        |SELECT thread_summary.id, thread_summary.room_id, thread_summary.root_thread_event_id, thread_summary.root_thread_event_db_id, thread_summary.latest_thread_event_db_id, thread_summary.root_thread_sender_name, thread_summary.latest_thread_sender_name, thread_summary.root_thread_sender_avatar, thread_summary.latest_thread_sender_avatar, thread_summary.root_thread_is_unique_display_name, thread_summary.is_user_participating, thread_summary.latest_thread_is_unique_display_name, thread_summary.number_of_threads FROM thread_summary
        |LEFT JOIN event ON thread_summary.latest_thread_event_db_id = event.id
        |WHERE thread_summary.room_id = ? ORDER BY event.origin_server_ts DESC
        """.trimMargin(), mapper, 1) {
      bindString(0, room_id)
    }

    /**
     * Label that identifies this query when it is printed.
     */
    public override fun toString(): String = "ThreadSummary.sq:selectByRoomSortedByLatest"
  }

  /**
   * Listens only on thread_summary. A change that touches only the event table does not re-run
   * this query.
   */
  private inner class SelectByRootEventIdQuery<out T : Any>(
    public val room_id: String,
    public val root_thread_event_id: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Query.Listener) {
      driver.addListener("thread_summary", listener = listener)
    }

    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("thread_summary", listener = listener)
    }

    // A null root id never matches with "=", so the comparison switches to IS.
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null,
        """SELECT thread_summary.id, thread_summary.room_id, thread_summary.root_thread_event_id, thread_summary.root_thread_event_db_id, thread_summary.latest_thread_event_db_id, thread_summary.root_thread_sender_name, thread_summary.latest_thread_sender_name, thread_summary.root_thread_sender_avatar, thread_summary.latest_thread_sender_avatar, thread_summary.root_thread_is_unique_display_name, thread_summary.is_user_participating, thread_summary.latest_thread_is_unique_display_name, thread_summary.number_of_threads FROM thread_summary WHERE room_id = ? AND root_thread_event_id ${ if
        (root_thread_event_id == null) "IS" else "=" } ? LIMIT 1""" , mapper, 2) {
      // Index 0 is the room. Index 1 is bound in both the IS and "=" forms.
      bindString(0, room_id)
      bindString(1, root_thread_event_id)
    }

    /**
     * Label that identifies this query when it is printed.
     */
    public override fun toString(): String = "ThreadSummary.sq:selectByRootEventId"
  }

  /**
   * Reads columns by position from the cursor. The !! reads on columns 0, 1 and 9 to 12 throw if
   * the database returns NULL there. Columns 2 to 8 may be null.
   */
  private class SelectByRoomSortedByLatest1<out T : Any>(
    private val mapper: (
      id: Long,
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
      number_of_threads: Long,
    ) -> T,
  ) : (SqlCursor) -> T {
    public override fun invoke(cursor: SqlCursor): T = mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getLong(3),
      cursor.getLong(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getLong(9)!!,
      cursor.getLong(10)!!,
      cursor.getLong(11)!!,
      cursor.getLong(12)!!
    )
  }

  /**
   * Passes each column straight into Thread_summary in the same order. The parameter room_id_
   * avoids clashing with the query's own room_id.
   */
  private object SelectByRoomSortedByLatest2 :
      (Long, String, String?, Long?, Long?, String?, String?, String?, String?, Long, Long, Long,
      Long) -> Thread_summary {
    public override fun invoke(
      id: Long,
      room_id_: String,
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
      number_of_threads: Long,
    ): Thread_summary = Thread_summary(id, room_id_, root_thread_event_id, root_thread_event_db_id,
        latest_thread_event_db_id, root_thread_sender_name, latest_thread_sender_name,
        root_thread_sender_avatar, latest_thread_sender_avatar, root_thread_is_unique_display_name,
        is_user_participating, latest_thread_is_unique_display_name, number_of_threads)
  }

  /**
   * Reads the cursor in the same way as SelectByRoomSortedByLatest1, with the same non-null
   * columns 0, 1 and 9 to 12.
   */
  private class SelectByRootEventId1<out T : Any>(
    private val mapper: (
      id: Long,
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
      number_of_threads: Long,
    ) -> T,
  ) : (SqlCursor) -> T {
    public override fun invoke(cursor: SqlCursor): T = mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getLong(3),
      cursor.getLong(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getLong(9)!!,
      cursor.getLong(10)!!,
      cursor.getLong(11)!!,
      cursor.getLong(12)!!
    )
  }

  /**
   * Builds Thread_summary from the columns in SELECT order, the same way as
   * SelectByRoomSortedByLatest2.
   */
  private object SelectByRootEventId2 :
      (Long, String, String?, Long?, Long?, String?, String?, String?, String?, Long, Long, Long,
      Long) -> Thread_summary {
    public override fun invoke(
      id: Long,
      room_id_: String,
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
      number_of_threads: Long,
    ): Thread_summary = Thread_summary(id, room_id_, root_thread_event_id, root_thread_event_db_id,
        latest_thread_event_db_id, root_thread_sender_name, latest_thread_sender_name,
        root_thread_sender_avatar, latest_thread_sender_avatar, root_thread_is_unique_display_name,
        is_user_participating, latest_thread_is_unique_display_name, number_of_threads)
  }

  /**
   * Fills the single placeholder of the page insert with the room id.
   */
  private class UpsertPage1(
    private val roomId: String,
  ) : (SqlPreparedStatement) -> Unit {
    public override fun invoke(statement: SqlPreparedStatement) {
      statement.bindString(0, roomId)
    }

  }

  /**
   * Names thread_list_page as the table changed by upsertPage.
   */
  private object UpsertPage2 : ((String) -> Unit) -> Unit {
    public override fun invoke(emit: (String) -> Unit) {
      emit("thread_list_page")
    }

  }
}

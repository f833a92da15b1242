package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

public class SpaceQueries(
    driver: SqlDriver,
) : TransacterImpl(driver) {
  private val queries = RoomQueries(driver, 26)
    /**
     * @param space_room_id the original room associated to this space summary record
     * @param child_order can be null if room is not a space child
     * @param auto_join must be 0 or 1, can be null if room is not a space child
     * @param suggested must be 0 or 1, can be null if room is not a space child
     * @param child_room_id can be null if room type is space
     * @param child_summary_room_id can be null if the child room type is space and not joined
     * @param via_servers is a stringified version of a list of String associated to this child space
     */
    public fun insertChild(
        space_room_id: String,
        child_order: String?,
        auto_join: Long?,
        suggested: Long?,
        child_room_id: String?,
        child_summary_room_id: String?,
        via_servers: String?,
    ) {
        // The same identifier goes to notifyQueries below. Each statement here uses its own
        // identifier, so reusing one would mix up statements in the driver.
        driver.execute(
            1154360499,
            """INSERT OR REPLACE INTO space_child_summary (
            |    space_room_id,
            |    child_order,
            |    auto_join,
            |    suggested,
            |    child_room_id,
            |    child_summary_room_id,
            |    via_servers
            |)
            |VALUES (?, ?, ?, ?, ?, ?, ?)
            """.trimMargin(),
            7,
            InsertChildBinder(space_room_id, child_order, auto_join, suggested, child_room_id, child_summary_room_id, via_servers)
        )
        // Runs after the write so listeners registered on space_child_summary re-query and see the
        // new row. Inside a transaction, TransacterImpl holds the notification until commit.
        notifyQueries(1154360499, InsertChildNotifier)
    }

    /**
     * @param room_id The original room associated to this space summary record
     * @param canonical must be 0 or 1, can be null if room is not a space parent
     * @param parent_room_id Can be null if room type is space
     * @param parent_summary_room_id Can be null if the parent room type is space and not joined
     * @param via_servers Is a stringified version of a list of String associated to this parent space
     */
    public fun insertParent(
        room_id: String,
        canonical: Long?,
        parent_room_id: String?,
        parent_summary_room_id: String?,
        via_servers: String?,
    ) {
        // Like insertChild, a clashing row is replaced rather than rejected. The count of 5
        // matches the placeholders bound by InsertParentBinder.
        driver.execute(
            -1857010520,
            """INSERT OR REPLACE INTO space_parent_summary (
                |    room_id,
                |    canonical,
                |    parent_room_id,
                |    parent_summary_room_id,
                |    via_servers
                |)
                |VALUES (?, ?, ?, ?, ?)
            """.trimMargin(),
            5,
            InsertParentBinder(room_id, canonical, parent_room_id, parent_summary_room_id, via_servers)
        )
        // Listeners of selectParents are keyed on space_parent_summary, which InsertParentNotifier
        // emits.
        notifyQueries(-1857010520, InsertParentNotifier)
    }

    /**
     * Removes every parent row for room_id. If none match, nothing is deleted, but listeners are
     * still notified.
     */
    public fun deleteParents(room_id: String) {
        driver.execute(-2083983961, """DELETE FROM space_parent_summary WHERE room_id = ?""", 1,
                DeleteParentsBinder(room_id))
        notifyQueries(-2083983961, DeleteParentsNotifier)
    }

    /**
     * Removes every child row of the space. If none match, nothing is deleted, but listeners are
     * still notified.
     */
    public fun deleteChildren(space_room_id: String) {
        driver.execute(-35079383, """DELETE FROM space_child_summary WHERE space_room_id = ?""", 1,
                DeleteChildrenBinder(space_room_id))
        notifyQueries(-35079383, DeleteChildrenNotifier)
    }

    /**
     * @param space_room_id The original room associated to this space summary record
     * @param child_order Can be null if room is not a space child
     * @param auto_join Must be 0 or 1, can be null if room is not a space child
     * @param suggested Must be 0 or 1, can be null if room is not a space child
     * @param child_room_id Can be null if room type is space
     * @param child_summary_room_id Can be null if the child room type is space and not joined
     * @param via_servers Is a stringified version of a list of String associated to this child space
     */
    public fun <T : Any> selectChildren(space_room_id: String, mapper: (
        id: Long,
        space_room_id: String,
        child_order: String?,
        auto_join: Long?,
        suggested: Long?,
        child_room_id: String?,
        child_summary_room_id: String?,
        via_servers: String,
    ) -> T): Query<T> = SelectChildrenQuery(queries, space_room_id) { cursor ->
        mapper(
            cursor.getLong(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2),
            cursor.getLong(3),
            cursor.getLong(4),
            cursor.getString(5),
            cursor.getString(6),
            cursor.getString(7)!!
        )
    }

    /**
     * Default mapper, building a Space_child_summary from the columns in SELECT order.
     */
    public fun selectChildren(space_room_id: String): Query<Space_child_summary> = selectChildren(
            space_room_id) { id, space_room_id_, child_order, auto_join, suggested, child_room_id, child_summary_room_id, via_servers ->
        Space_child_summary(
            id,
            space_room_id_,
            child_order,
            auto_join,
            suggested,
            child_room_id,
            child_summary_room_id,
            via_servers
        )
    }

    /**
     * @param id Auto generated id
     * @param room_id The original room associated to this space summary record
     * @param canonical Must be 0 or 1, can be null if room is not a space parent
     * @param parent_room_id Can be null if room type is space
     * @param parent_summary_room_id Can be null if the parent room type is space and not joined
     * @param via_servers Is a stringified version of a list of String associated to this parent space
     */
    public fun <T : Any> selectParents(room_id: String, mapper: (
        id: Long,
        room_id: String,
        canonical: Long?,
        parent_room_id: String?,
        parent_summary_room_id: String?,
        via_servers: String,
    ) -> T): Query<T> = SelectParentsQuery(queries, room_id) { cursor ->
        mapper(
            cursor.getLong(0)!!,
            cursor.getString(1)!!,
            cursor.getLong(2),
            cursor.getString(3),
            cursor.getString(4),
            cursor.getString(5)!!
        )
    }

    /**
     * Default mapper, building a Space_parent_summary from the columns in SELECT order.
     */
    public fun selectParents(room_id: String): Query<Space_parent_summary> = selectParents(room_id) { id,
                                                                                                     room_id_, canonical,
                                                                                                     parent_room_id,
                                                                                                     parent_summary_room_id,
                                                                                                     via_servers ->
        Space_parent_summary(
            id,
            room_id_,
            canonical,
            parent_room_id,
            parent_summary_room_id,
            via_servers
        )
    }

    /**
     * Holds space_room_id so every execute, including re-runs after a table change, binds the same
     * value.
     */
    class SelectChildrenQuery<out T : Any>(
      private val queries: RoomQueries,
        public val space_room_id: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      private val driver get() = queries.driver
        override fun addListener(listener: Query.Listener) {
            // The table name must equal the one emitted by InsertChildNotifier and
            // DeleteChildrenNotifier, or this query is never told to refresh.
            driver.addListener("space_child_summary", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            driver.removeListener("space_child_summary", listener = listener)
        }

        /**
         * Column order in the SELECT fixes the cursor indexes the mapper reads, 0 to 7. Reordering
         * columns means changing those indexes too.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
                driver.executeQuery(1742355995, """SELECT space_child_summary.id, space_child_summary.space_room_id, space_child_summary.child_order, space_child_summary.auto_join, space_child_summary.suggested, space_child_summary.child_room_id, space_child_summary.child_summary_room_id, space_child_summary.via_servers FROM space_child_summary WHERE space_room_id = ?""", mapper, 1) {
            // Statement indexes are 0-based, so index 0 is the single ? in the WHERE clause.
            bindString(0, space_room_id)
        }

        /**
         * Labels the query in logs and debugging output.
         */
        override fun toString(): String = "Space.sq:selectChildren"
    }

    /**
     * Holds room_id so each re-run binds the same value.
     */
    class SelectParentsQuery<out T : Any>(
      private val queries: RoomQueries,
        public val room_id: String?,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      private val driver get() = queries.driver
        override fun addListener(listener: Query.Listener) {
            // Must match the name emitted by InsertParentNotifier and DeleteParentsNotifier.
            driver.addListener("space_parent_summary", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            driver.removeListener("space_parent_summary", listener = listener)
        }

        /**
         * Cursor indexes 0 to 5 in the selectParents mapper follow this column order.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
                driver.executeQuery(-95166403, """SELECT space_parent_summary.id, space_parent_summary.room_id, space_parent_summary.canonical, space_parent_summary.parent_room_id, space_parent_summary.parent_summary_room_id, space_parent_summary.via_servers FROM space_parent_summary WHERE room_id = ?""", mapper, 1) {
            bindString(0, room_id)
        }

        override fun toString(): String = "Space.sq:selectParents"
    }

    private inner class InsertChildBinder(
        public val space_room_id: String,
        public val child_order: String?,
        public val auto_join: Long?,
        public val suggested: Long?,
        public val child_room_id: String?,
        public val child_summary_room_id: String?,
        public val via_servers: String?,
    ) : (SqlPreparedStatement) -> Unit {
        /**
         * Index n binds the (n+1)th ? in the INSERT. A null value binds SQL NULL.
         */
        override fun invoke(statement: SqlPreparedStatement) {
            statement.bindString(0, space_room_id)
            statement.bindString(1, child_order)
            statement.bindLong(2, auto_join)
            statement.bindLong(3, suggested)
            statement.bindString(4, child_room_id)
            statement.bindString(5, child_summary_room_id)
            statement.bindString(6, via_servers)
        }
    }

    private inner class InsertParentBinder(
        public val room_id: String,
        public val canonical: Long?,
        public val parent_room_id: String?,
        public val parent_summary_room_id: String?,
        public val via_servers: String?,
    ) : (SqlPreparedStatement) -> Unit {
        /**
         * Index order follows the column list of the INSERT in insertParent.
         */
        override fun invoke(statement: SqlPreparedStatement) {
            statement.bindString(0, room_id)
            statement.bindLong(1, canonical)
            statement.bindString(2, parent_room_id)
            statement.bindString(3, parent_summary_room_id)
            statement.bindString(4, via_servers)
        }
    }

    private inner class DeleteParentsBinder(
        public val room_id: String,
    ) : (SqlPreparedStatement) -> Unit {
        override fun invoke(statement: SqlPreparedStatement) {
            statement.bindString(0, room_id)
        }
    }

    private inner class DeleteChildrenBinder(
        public val space_room_id: String,
    ) : (SqlPreparedStatement) -> Unit {
        override fun invoke(statement: SqlPreparedStatement) {
            statement.bindString(0, space_room_id)
        }
    }

    /**
     * Emits the table name that SelectChildrenQuery listeners are registered on.
     */
    private object InsertChildNotifier : ((String) -> Unit) -> Unit {
        override fun invoke(emit: (String) -> Unit) {
            emit("space_child_summary")
        }
    }

    private object InsertParentNotifier : ((String) -> Unit) -> Unit {
        override fun invoke(emit: (String) -> Unit) {
            emit("space_parent_summary")
        }
    }

    /**
     * Deletes and inserts share the table name, so both wake the same listeners.
     */
    private object DeleteParentsNotifier : ((String) -> Unit) -> Unit {
        override fun invoke(emit: (String) -> Unit) {
            emit("space_parent_summary")
        }
    }

    private object DeleteChildrenNotifier : ((String) -> Unit) -> Unit {
        override fun invoke(emit: (String) -> Unit) {
            emit("space_child_summary")
        }
    }
}

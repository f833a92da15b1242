/*
 * Runs the reads and writes for the user, user_account_data, user_three_pid, user_presence and
 * wellknown_integration_manager_config tables over one SqlDriver. The classId given at
 * construction picks the table wherever one member name serves several tables (selectAll,
 * selectByUserId and the two-argument upsert). Every read returns a Query whose cursor mapper
 * turns columns into row objects, and those queries register listeners on their table names. Every
 * write first executes its statement and then calls notifyQueries with the table it changed, so
 * listeners on that table run their queries again.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Holds the queries of several tables; [classId] selects the table for the members
 * that exist for more than one of them.
 */
/** The driver, for the query classes that run on these queries. */
internal val UserQueries.driver: SqlDriver get() = queriesDriver

/**
 * Forwards to the internal member below, which in turn calls the transacter base class's protected
 * createArguments, so code outside this class can build placeholder lists.
 */
internal fun UserQueries.createArguments(count: Int): String = createQueryArguments(count)

public class UserQueries(
    driver: SqlDriver,
    @JvmField
    public val classId: Int
) : TransacterImpl(driver) {
    // Exposes the base class's protected driver, which lets the driver extension above and the
    // query classes that receive this instance reach it.
    internal val queriesDriver: SqlDriver get() = driver

    internal fun createQueryArguments(count: Int): String = createArguments(count)
    // classId 0 reads user, 1 reads user_account_data and 3 reads user_three_pid; every other
    // value, 2 included, reads wellknown_integration_manager_config. The result is typed
    // Query<Any>, so callers must cast rows to the class matching their classId.
    public fun selectAll(): Query<Any> = when (classId) {
        0 -> {
            // The user columns are read with !!, so a NULL in any of them throws while mapping
            // instead of yielding a row.
            val mapper = { user_id: String, display_name: String, avatar_url: String ->
                User(user_id, display_name, avatar_url)
            }
            // The table array makes listeners on "user" fire when a write notifies that table, for
            // example the three-argument upsert.
            Query(1385875816, arrayOf("user"), driver, "User.sq", "selectAll", "SELECT user.user_id, user.display_name, user.avatar_url FROM user ORDER BY display_name") { cursor ->
                mapper(
                    cursor.getString(0)!!,
                    cursor.getString(1)!!,
                    cursor.getString(2)!!
                )
            }
        }
        1 -> {
            // Only content_str may be NULL; a NULL type throws.
            val mapper = { type: String, content_str: String? ->
                User_account_data(type, content_str)
            }
            Query(880134191, arrayOf("user_account_data"), driver, "UserAccountData.sq", "selectAll", "SELECT user_account_data.type, user_account_data.content_str FROM user_account_data") { cursor ->
                mapper(
                    cursor.getString(0)!!,
                    cursor.getString(1)
                )
            }
        }
        3 -> {
            // The lambda takes columns in SELECT order (id, medium, address, validated_at,
            // added_at) but passes them to User_three_pid as id, validated_at, added_at, medium,
            // address.
            val mapper = { id: Long, medium: String?, address: String?, validated_at: Long, added_at: Long ->
                User_three_pid(id, validated_at, added_at, medium, address)
            }
            Query(-883323301, arrayOf("user_three_pid"), driver, "UserThreePid.sq", "selectAll", "SELECT user_three_pid.id, user_three_pid.medium, user_three_pid.address, user_three_pid.validated_at, user_three_pid.added_at FROM user_three_pid") { cursor ->
                mapper(
                    cursor.getLong(0)!!,
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getLong(3)!!,
                    cursor.getLong(4)!!
                )
            }
        }
        else -> {
            // id is read with !!, while both URLs may be NULL.
            val mapper = { id: Long, api_url: String?, ui_url: String? ->
                Wellknown_integration_manager_config(id, api_url, ui_url)
            }
            Query(-265568213, arrayOf("wellknown_integration_manager_config"), driver, "WellknownIntegrationManagerConfig.sq",
                    "selectAll", "SELECT wellknown_integration_manager_config.id, wellknown_integration_manager_config.api_url, wellknown_integration_manager_config.ui_url FROM wellknown_integration_manager_config") { cursor ->
                mapper(
                    cursor.getLong(0)!!,
                    cursor.getString(1),
                    cursor.getString(2)
                )
            }
        }
    }

    // Reads user_account_data whatever classId is, building the query class of
    // UserAccountDataQueries on top of this instance.
    public fun selectByType(type: String): UserAccountDataQueries.SelectByTypeQuery<User_account_data> {
        val mapper = { type_: String, content_str: String? ->
            User_account_data(type_, content_str)
        }
        return UserAccountDataQueries.SelectByTypeQuery(this, type) { cursor ->
            mapper(
                cursor.getString(0)!!,
                cursor.getString(1)
            )
        }
    }

    // Like selectByType, but it hands the whole set of types to SelectByTypesQuery.
    public fun selectByTypes(type: Set<String>): UserAccountDataQueries.SelectByTypesQuery<User_account_data> {
        val mapper = { type_: String, content_str: String? ->
            User_account_data(type_, content_str)
        }
        return UserAccountDataQueries.SelectByTypesQuery(this, type) { cursor ->
            mapper(
                cursor.getString(0)!!,
                cursor.getString(1)
            )
        }
    }

    // classId 0 looks the id up in user; every other value looks it up in user_presence through
    // that table's query class.
    public fun selectByUserId(user_id: String): Query<Any> = when (classId) {
        0 -> {
            val mapper = { user_id_: String, display_name: String, avatar_url: String ->
                User(user_id_, display_name, avatar_url)
            }
            SelectByUserIdQuery(user_id) { cursor ->
                mapper(
                    cursor.getString(0)!!,
                    cursor.getString(1)!!,
                    cursor.getString(2)!!
                )
            }
        }
        else -> {
            // In user_presence only presence_str is mapped as non-null, so a row may come back
            // with NULL user_id, times or names.
            val mapper = { user_id_: String?, last_active_ago: Long?, status_message: String?, is_currently_active: Long?,
                    avatar_url: String?, display_name: String?, presence_str: String ->
                User_presence(user_id_, last_active_ago, status_message, is_currently_active, avatar_url, display_name, presence_str)
            }
            UserPresenceQueriesSelectByUserIdQuery(this, user_id) { cursor ->
                mapper(
                    cursor.getString(0),
                    cursor.getLong(1),
                    cursor.getString(2),
                    cursor.getLong(3),
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6)!!
                )
            }
        }
    }

    // value_ is bound to the display_name pattern and value__ to the user_id pattern. Passing
    // "ali" for both matches a display name "Alice", since both are wrapped in % and SQLite's LIKE
    // ignores ASCII case by default.
    public fun searchByDisplayName(value_: String, value__: String): SearchByDisplayNameQuery<User> {
        val mapper = { user_id: String, display_name: String, avatar_url: String ->
            User(user_id, display_name, avatar_url)
        }
        return SearchByDisplayNameQuery(value_, value__) { cursor ->
            mapper(
                cursor.getString(0)!!,
                cursor.getString(1)!!,
                cursor.getString(2)!!
            )
        }
    }

    // Clears user_three_pid only, whatever classId is.
    public fun deleteAll() {
        driver.execute(473942860, """DELETE FROM user_three_pid""", 0)
        notifyQueries(473942860) { emit ->
            emit("user_three_pid")
        }
    }

    // Removes the rows whose type equals the argument; an unknown type deletes nothing but still
    // notifies listeners.
    public fun deleteByType(type: String) {
        driver.execute(836459602, """DELETE FROM user_account_data WHERE type = ?""", 1) {
            bindString(0, type)
        }
        notifyQueries(836459602) { emit ->
            emit("user_account_data")
        }
    }

    // id is neither listed nor bound, so its value is left to the table definition.
    public fun insert(medium: String?, address: String?, validated_at: Long, added_at: Long) {
        driver.execute(84786979, """INSERT INTO user_three_pid(medium, address, validated_at, added_at) VALUES (?, ?, ?, ?)""", 4) {
            bindString(0, medium)
            bindString(1, address)
            bindLong(2, validated_at)
            bindLong(3, added_at)
        }
        notifyQueries(84786979) { emit ->
            emit("user_three_pid")
        }
    }

    /**
     * With classId 1 the values are the account data type and content; otherwise they are
     * the integration manager api and ui urls.
     */
    public fun upsert(first: String?, second: String?) {
        // The two-argument upsert writes user_account_data only when classId is 1; every other
        // value writes the integration manager config.
        when (classId) {
            1 -> {
                // first becomes the type column and must be non-null here; a null throws before
                // any SQL runs.
                val type = first!!
                driver.execute(-2136847291, """INSERT OR REPLACE INTO user_account_data(type, content_str) VALUES (?, ?)""", 2) {
                    bindString(0, type)
                    bindString(1, second)
                }
                notifyQueries(-2136847291) { emit ->
                    emit("user_account_data")
                }
            }
            else -> {
                // Every call writes the row with id 0 together with the two URLs, and selectAll's
                // else branch reads this table back.
                driver.execute(-1522289207, """INSERT OR REPLACE INTO wellknown_integration_manager_config(id, api_url, ui_url) VALUES (0, ?, ?)""", 2) {
                    bindString(0, first)
                    bindString(1, second)
                }
                notifyQueries(-1522289207) { emit ->
                    emit("wellknown_integration_manager_config")
                }
            }
        }
    }

    // Writes user_presence whatever classId is; selectByUserId reads these rows when classId is
    // not 0.
    public fun upsert(
        user_id: String?,
        last_active_ago: Long?,
        status_message: String?,
        is_currently_active: Long?,
        avatar_url: String?,
        display_name: String?,
        presence_str: String
    ) {
        // The seven values are bound in the same order as the column list, at indexes 0 to 6.
        driver.execute(-39036409, "INSERT OR REPLACE INTO user_presence(\n    user_id, last_active_ago, status_message, is_currently_active, avatar_url, display_name, presence_str\n) VALUES (?, ?, ?, ?, ?, ?, ?)", 7) {
            bindString(0, user_id)
            bindLong(1, last_active_ago)
            bindString(2, status_message)
            bindLong(3, is_currently_active)
            bindString(4, avatar_url)
            bindString(5, display_name)
            bindString(6, presence_str)
        }
        // Notifies "user_presence", not "user", so listeners on the user table do not run again
        // after this write.
        notifyQueries(-39036409) { emit ->
            emit("user_presence")
        }
    }

    // Replaces or adds a user row keyed by the statement's conflict handling. Notifying "user"
    // re-runs selectAll, selectByUserId and searchByDisplayName queries on that table.
    public fun upsert(user_id: String, display_name: String?, avatar_url: String?) {
        driver.execute(384990636, """INSERT OR REPLACE INTO user(user_id, display_name, avatar_url) VALUES (?, ?, ?)""", 3) {
            bindString(0, user_id)
            bindString(1, display_name)
            bindString(2, avatar_url)
        }
        notifyQueries(384990636) { emit ->
            emit("user")
        }
    }

    // Being inner, the class uses the enclosing instance's driver, and it listens on "user" so
    // that user writes refresh it.
    public inner class SearchByDisplayNameQuery<out T : Any>(
        @JvmField
        public val value: String,
        @JvmField
        public val value_: String,
        mapper: (SqlCursor) -> T
    ) : Query<T>(mapper) {
        override fun addListener(listener: Listener) {
            driver.addListener(*arrayOf("user"), listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener(*arrayOf("user"), listener = listener)
        }

        /**
         * Passing null as the identifier gives the driver no cache key for this statement. Each
         * value is wrapped in % on both sides, so it matches anywhere in the column.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(null, """SELECT user.user_id, user.display_name, user.avatar_url FROM user WHERE display_name LIKE ('%' || ? || '%') OR user_id LIKE ('%' || ? || '%') ORDER BY display_name""", mapper, 2) {
            bindString(0, value)
            bindString(1, value_)
        }

        override fun toString(): String = "User.sq:searchByDisplayName"
    }

    // Used only by selectByUserId when classId is 0; it listens on "user" like the search query.
    public inner class SelectByUserIdQuery<out T : Any>(
        @JvmField
        public val user_id: String,
        mapper: (SqlCursor) -> T
    ) : Query<T>(mapper) {
        override fun addListener(listener: Listener) {
            driver.addListener(*arrayOf("user"), listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener(*arrayOf("user"), listener = listener)
        }

        /**
         * Binds user_id as the single parameter, so the result holds at most the rows equal to
         * that id.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(null, """SELECT user.user_id, user.display_name, user.avatar_url FROM user WHERE user_id = ?""", mapper, 1) {
            bindString(0, user_id)
        }

        override fun toString(): String = "User.sq:selectByUserId"
    }
}

/*
 * Runs SQL statements against two tables, raw_cache_entity and known_server_url_entity, through
 * the inherited driver cast to FrameworkSqliteDriver. Each write executes its statement under a
 * fixed identifier and then calls notifyQueries with that identifier and the affected table name,
 * so queries listening on that table learn of the change. Reads are returned as Query objects that
 * run their SQL only when executed and mark the table they read. Only deleteAll depends on
 * classId; every other method touches a fixed table whatever classId holds.
 */
package org.gallarel.android.sdk.internal.database.global

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

/**
 * Queries for the raw cache table and the known server url table.
 * [classId] 0 makes [deleteAll] clear the raw cache, any other value clears the known server urls.
 */
class RawCacheQueries(
        driver: FrameworkSqliteDriver,
        val classId: Int,
) : TransacterImpl(driver) {

    /**
     * For example, classId 0 deletes every raw_cache_entity row, while 1 or -1 deletes every
     * known_server_url_entity row; the notification names only the table that was cleared.
     */
    fun deleteAll() {
        when (classId) {
            0 -> {
                (driver as FrameworkSqliteDriver).execute(-1012039857, "DELETE FROM raw_cache_entity", null)
                notifyQueries(-1012039857) { emit ->
                    emit(
                        "raw_cache_entity"
                    )
                }
            }
            else -> {
                (driver as FrameworkSqliteDriver).execute(-206038016, "DELETE FROM known_server_url_entity", null)
                notifyQueries(-206038016) { emit ->
                    emit(
                        "known_server_url_entity"
                    )
                }
            }
        }
    }

    /**
     * Parameters arrive as timestamp, url, data but are bound below in the column order of the
     * INSERT; a row that clashes on a unique key of the table is replaced rather than raising an
     * error.
     */
    fun upsert(
        last_updated_timestamp: Long,
        url: String,
        data_: String,
    ) {
        (driver as FrameworkSqliteDriver).execute(
            -1689020298,
            """
            |INSERT OR REPLACE INTO raw_cache_entity(url, data, last_updated_timestamp)
            |VALUES (?, ?, ?)
            """.trimMargin()
        ) {
            val binder = this as FrameworkProgramBinder
            binder.bindString(0, url)
            binder.bindString(1, data_)
            binder.bindLong(2, last_updated_timestamp)
        }
        // Sent after the write so that listeners re-run their queries against the new data.
        notifyQueries(-1689020298) { emit -> emit("raw_cache_entity") }
    }

    fun <T : Any> selectByUrl(
        url: String,
        mapper: (String, String, Long) -> T,
    ): SelectByUrlQuery<T> {
        // The mapper gets url, data and timestamp in SELECT column order; a null in any of them
        // makes the !! throw.
        return SelectByUrlQuery(this, url) { cursor ->
            val frameworkCursor = cursor as FrameworkCursor
            mapper(
                frameworkCursor.getString(0)!!,
                frameworkCursor.getString(1)!!,
                frameworkCursor.getLong(2)!!
            )
        }
    }

    class SelectByUrlQuery<out T : Any>(
        private val queries: RawCacheQueries,
        val url: String,
        function: (SqlCursor) -> T,
    ) : Query<T>(function) {
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            return (queries.driver as FrameworkSqliteDriver).executeQuery(
                """
                    |SELECT raw_cache_entity.url, raw_cache_entity.data, raw_cache_entity.last_updated_timestamp
                    |FROM raw_cache_entity
                    |WHERE url = ?
                """.trimMargin(),
                mapper
            ) {
                (this as FrameworkProgramBinder).bindString(0, url)
            }
        }

        /**
         * Listens on raw_cache_entity, the name that upsert and the classId 0 branch of deleteAll
         * emit, so those writes reach this query's listeners.
         */
        override fun addListener(listener: Query.Listener) {
            queries.driver.addListener(
                    "raw_cache_entity",
                    listener = listener
            )
        }

        override fun removeListener(listener: Query.Listener) {
            queries.driver.removeListener(
                    "raw_cache_entity",
                    listener = listener
            )
        }

        override fun toString(): String = "RawCache.sq:selectByUrl"
    }

    fun insert(url: String) {
        (driver as FrameworkSqliteDriver).execute(
            1419922159,
            """
            |INSERT OR REPLACE INTO known_server_url_entity(url)
            |VALUES (?)
            """.trimMargin()
        ) {
            (this as FrameworkProgramBinder).bindString(0, url)
        }
        // Emits the same table name that selectAll lists, so that query's listeners are told of
        // the insert.
        notifyQueries(1419922159) { emit -> emit("known_server_url_entity") }
    }

    /**
     * Each result row maps to its url string; a null url makes the !! throw.
     */
    fun selectAll(): Query<String> {
        return Query(
            -1563304177,
            arrayOf("known_server_url_entity"),
            driver,
            "KnownServerUrl.sq",
            "selectAll",
            """
            |SELECT url
            |FROM known_server_url_entity
            """.trimMargin()
        ) { cursor -> (cursor as FrameworkCursor).getString(0)!! }
    }
}

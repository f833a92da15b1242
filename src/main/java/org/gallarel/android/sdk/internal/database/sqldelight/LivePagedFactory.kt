/*
 * Turns a query into paging data sources: each create() runs the fetch once, wraps the resulting
 * list in a snapshot source and passes that source to the optional callback. If the session
 * database is already closed, it returns an empty source instead.
 */
package org.gallarel.android.sdk.internal.database.sqldelight

import android.util.Log
import androidx.paging.DataSource
import androidx.paging.PositionalDataSource
import app.cash.sqldelight.Query
import org.gallarel.android.sdk.api.util.MatrixPerf

internal class LivePagedFactory<T : Any>(
    private val fetch: () -> List<T>,
    private val query: Query<T>,
    private val onDataSourceCreated: ((PositionalDataSource<T>) -> Unit)?
) : DataSource.Factory<Int, T>() {

    override fun create(): PositionalDataSource<T> {
        val onDataSourceCreated = this.onDataSourceCreated
        val tFetch = MatrixPerf.now()
        // The fetch can run after the session database was closed; degrade the page to an
        // empty result instead of letting the exception escape.
        val items = try {
            fetch()
        } catch (e: SessionDatabaseClosedException) {
            if (MatrixPerf.isEnabled) Log.i("VectorPerf", "paging.fetch skipped, database closed [${query.describeQuery()}]")
            // The callback also gets the empty source, so the caller always holds whichever source
            // was created most recently.
            return EmptyPositionalDataSource<T>().also { onDataSourceCreated?.invoke(it) }
        }
        MatrixPerf.end(tFetch) { "paging.fetch items=${items.size} [${query.describeQuery()}]" }
        // Each invalidation calls create() again, so this snapshot holds only the rows from this
        // fetch.
        return SnapshotPositionalDataSource(items, query).also { onDataSourceCreated?.invoke(it) }
    }
}

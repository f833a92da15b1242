package org.gallarel.android.sdk.internal.database.sqldelight

import androidx.paging.PositionalDataSource
import app.cash.sqldelight.Query

/**
 * Pages over [items], a list fetched once. A change to the tables behind [query] invalidates it,
 * so that the paged list builds a new snapshot.
 */
internal class SnapshotPositionalDataSource<T : Any>(
    private val items: List<T>,
    private val query: Query<T>,
) : PositionalDataSource<T>() {

    private val listener = Query.Listener { invalidate() }

    init {
        query.addListener(listener)
        addInvalidatedCallback { query.removeListener(listener) }
    }

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<T>) {
        val start = computeInitialLoadPosition(params, items.size)
        val size = computeInitialLoadSize(params, start, items.size)
        callback.onResult(items.subList(start, start + size), start, items.size)
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<T>) {
        val start = params.startPosition.coerceAtMost(items.size)
        callback.onResult(items.subList(start, (start + params.loadSize).coerceAtMost(items.size)))
    }
}

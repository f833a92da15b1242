package org.gallarel.android.sdk.internal.database.sqldelight

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import app.cash.sqldelight.Query
import app.cash.sqldelight.Transacter
import app.cash.sqldelight.TransactionWithReturn
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.first
import timber.log.Timber
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Short name of the generated [Query] class, used to tag perf logs.
 * Falls back to the last segment of the full class name when there is no simple name.
 */
internal fun Query<*>.describeQuery(): String {
    // Anonymous classes have an empty simpleName. The fallback strips the package, and returns the
    // whole name when it has no dot.
    val simple = javaClass.simpleName
    return simple.ifEmpty { javaClass.name.substringAfterLast('.', javaClass.name) }
}

/** ".MAIN-THREAD" suffix if the current thread is main (else ""). */
internal fun mainThreadFlag(): String = if (Looper.myLooper() == Looper.getMainLooper()) ".MAIN-THREAD" else ""

private const val DB_PERF_THRESHOLD_MS = 500L

/**
 * Suspend transaction with a slow-write warning. We time how long the write waited on the DB queue
 * versus how long it actually ran, and log a WARNING when either crosses the threshold. Keeps the
 * suspend shape so it doesn't block the caller's thread while the write runs.
 */
internal suspend fun <T : Any> Transacter.awaitDbTransaction(
        dispatcher: CoroutineDispatcher,
        body: TransactionWithReturn<T>.() -> T
): T {
    val t0 = System.currentTimeMillis()
    return withContext(dispatcher) {
        val start = System.currentTimeMillis()
        // Time between the call and the dispatcher starting the block, meaning time spent queued
        // behind other work on that dispatcher.
        val waitMs = start - t0
        val result = transactionWithResult(bodyWithReturn = body)
        val runMs = System.currentTimeMillis() - start
        // If the body throws, the exception leaves before this check, so failed transactions are
        // never logged as slow.
        if (waitMs > DB_PERF_THRESHOLD_MS || runMs > DB_PERF_THRESHOLD_MS) {
            // Tag with the lambda class so a slow write names its call site.
            Timber.w("## DB: slow transaction ${body::class.java.name}: waited ${waitMs}ms, ran ${runMs}ms")
        }
        result
    }
}

/**
 * Observe [Query] and suspend until it emits a non-empty list, failing if [timeoutMillis]
 * elapses first.
 */
internal suspend fun <T : Any> Query<T>.awaitNotEmptyResult(
        timeoutMillis: Long,
        dispatcher: CoroutineDispatcher
) {
    // Throws TimeoutCancellationException if no non-empty list arrives in time. first() cancels
    // the query flow once it matches.
    withTimeout(timeoutMillis) {
        asFlow()
                .mapToList(dispatcher)
                .first { it.isNotEmpty() }
    }
}

/** Drops every table, view, index and trigger except SQLite internals and android_metadata. */
internal fun dropAllContents(database: SQLiteDatabase) {
    // Statements are collected first and run only after the cursor is closed, so sqlite_master is
    // not changed while it is being read.
    val types = mutableListOf<String>()
    database.rawQuery(
            "SELECT type, name FROM sqlite_master WHERE name NOT LIKE 'sqlite_%' AND name != 'android_metadata'",
            null
    ).use {
        while (it.moveToNext()) {
            val type = it.getString(0)
            val name = it.getString(1)
            // The type is table, view, index or trigger. Quoting lets names with spaces or
            // keywords parse. IF EXISTS is needed because dropping a table already removes its
            // indexes and triggers, which are still in this list.
            types.add("DROP $type IF EXISTS \"$name\"")
        }
    }

    types.forEach { database.execSQL(it) }
}

internal fun <T : Any> Query<T>.livePaged(
        config: PagedList.Config,
        onDataSourceCreated: ((PositionalDataSource<T>) -> Unit)? = null,
        fetchExecutor: Executor? = null,
        fetch: () -> List<T>
): LiveData<PagedList<T>> {
    // A fresh PositionalDataSource snapshot of the current query is built on every
    // invalidate(); LivePagedListBuilder swaps it in under the live PagedList.
    val dataSourceFactory = LivePagedFactory(fetch, this, onDataSourceCreated)
    // Defaults to the arch IO executor when no fetch executor is given.
    val pagingExecutor = fetchExecutor ?: ArchTaskExecutor.getIOThreadExecutor()

    return LivePagedListBuilder(dataSourceFactory, config).setFetchExecutor(pagingExecutor).build()
}

/** The session graph's provider of its one [SessionDbPriority]. */
@JvmField
internal val INSTANCE: Provider<SessionDbPriority> = Provider { SessionDbPriority() }

/**
 * Single-threaded dispatcher so that database work runs serially.
 */
internal fun newDatabaseDispatcher(name: String): ExecutorCoroutineDispatcher {
    // The single thread makes all work serial. The name identifies the thread in logs and dumps.
    return Executors.newSingleThreadExecutor { Thread(it, name) }
            .asCoroutineDispatcher()
}

internal fun <T : Any> Query<T>.livePaged(
        pageSize: Int = 20,
        fetch: () -> List<T>
): LiveData<PagedList<T>> {
    // Zero or negative sizes throw IllegalArgumentException here.
    require(pageSize > 0) { "Page size must be a positive number" }
    return livePaged(
            PagedList.Config.Builder()
                    .setPageSize(pageSize)
                    .setPrefetchDistance(1)
                    .setInitialLoadSizeHint(pageSize * 3)
                    .setEnablePlaceholders(false)
                    .build(),
            fetch = fetch
    )
}

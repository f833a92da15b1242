package org.gallarel.android.sdk.internal.database.sqldelight

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.ComputableLiveData
import app.cash.sqldelight.Query

/** Live data of [fetch], computed again on the IO executor each time the tables of [query] change. */
internal fun <T> livePaged(query: Query<*>, fetch: () -> T): ComputableLiveData<T> {
    val data = object : ComputableLiveData<T>(ArchTaskExecutor.getIOThreadExecutor()) {
        override fun compute(): T = fetch()
    }
    query.addListener { data.invalidate() }
    return data
}

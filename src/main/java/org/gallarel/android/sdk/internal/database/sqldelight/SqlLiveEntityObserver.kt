package org.gallarel.android.sdk.internal.database.sqldelight

import app.cash.sqldelight.Query
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.internal.session.SessionLifecycleObserver

/**
 * Runs [onChange] on [dispatcher] whenever the tables of [query] change, from the session's start
 * (once at the start, for what is already there) to its stop.
 */
internal abstract class SqlLiveEntityObserver(protected val dispatcher: CoroutineDispatcher) : SessionLifecycleObserver, Query.Listener {
    protected abstract val query: Query<*>

    protected abstract suspend fun onChange()

    @Volatile private var scope: CoroutineScope? = null

    override fun onSessionStarted(session: Session) {
        scope = CoroutineScope(SupervisorJob() + dispatcher).also { it.launch { onChange() } }
        query.addListener(this)
    }

    override fun onSessionStopped(session: Session) {
        query.removeListener(this)
        scope?.cancel()
        scope = null
    }

    override fun queryResultsChanged() {
        scope?.launch { onChange() }
    }
}

package org.gallarel.android.sdk.internal.session

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.gallarel.android.sdk.api.session.Session

/** The scope of the session's background work; it ends when the session stops. */
class SessionCoroutineScopeHolder : SessionLifecycleObserver {
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun stop() {
        scope.cancel()
    }

    override fun onSessionStopped(session: Session) = stop()
}

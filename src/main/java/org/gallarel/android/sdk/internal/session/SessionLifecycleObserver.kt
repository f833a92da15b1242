package org.gallarel.android.sdk.internal.session

import org.gallarel.android.sdk.api.session.Session

/** A part of the session graph that starts and stops with the session (the graph's observer set). */
interface SessionLifecycleObserver {
    fun onSessionStarted(session: Session) = Unit

    fun onSessionStopped(session: Session) = Unit
}

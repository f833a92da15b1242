package org.gallarel.android.sdk.internal

import org.gallarel.android.sdk.api.auth.data.SessionParams
import org.gallarel.android.sdk.api.auth.data.sessionId
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.internal.auth.db.SqlSessionParamsStore
import org.gallarel.android.sdk.internal.session.AndroidSessionComponent
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Provider

/** Holds one session graph per signed-in session, built the first time the session is asked for. */
class SessionManager @Inject constructor(
        private val sessionComponentFactory: Provider<AndroidSessionComponent.Factory>,
        private val sessionParamsStore: Provider<SqlSessionParamsStore>,
) {
    private val sessionComponents = ConcurrentHashMap<String, AndroidSessionComponent>()

    /** The graph a background worker of [sessionId] is injected from. */
    fun getSessionComponent(sessionId: String): AndroidSessionComponent? {
        sessionComponents[sessionId]?.let { return it }
        val sessionParams = sessionParamsStore.get().get(sessionId) ?: return null
        return getOrCreateSessionComponent(sessionParams)
    }

    fun getOrCreateSession(sessionParams: SessionParams): Session = getOrCreateSessionComponent(sessionParams).session()

    /** The session signed in last, if any is stored. */
    fun getLastSession(): Session? = sessionParamsStore.get().getLast()?.let { getOrCreateSession(it) }

    /** Forgets the graph of a signed-out session. */
    fun releaseSession(sessionId: String) {
        sessionComponents.remove(sessionId)
    }

    private fun getOrCreateSessionComponent(sessionParams: SessionParams): AndroidSessionComponent {
        return sessionComponents.getOrPut(sessionParams.credentials.sessionId()) {
            sessionComponentFactory.get().create(sessionParams)
        }
    }
}

package org.gallarel.android.sdk.internal

import org.gallarel.android.sdk.api.auth.data.SessionParams
import org.gallarel.android.sdk.api.auth.data.sessionId
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.internal.auth.db.SqlSessionParamsStore
import org.gallarel.android.sdk.internal.session.AndroidSessionComponentFactory
import org.gallarel.android.sdk.internal.session.`DaggerAndroidSessionComponent$AndroidSessionComponentImpl`
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Provider

/** Holds one session graph per signed-in session, built the first time the session is asked for. */
class SessionManager @Inject constructor(
        private val sessionComponentFactory: Provider<AndroidSessionComponentFactory>,
        private val sessionParamsStore: Provider<SqlSessionParamsStore>,
) {
    private val sessionComponents = ConcurrentHashMap<String, `DaggerAndroidSessionComponent$AndroidSessionComponentImpl`>()

    fun getSessionComponent(sessionId: String): `DaggerAndroidSessionComponent$AndroidSessionComponentImpl`? {
        sessionComponents[sessionId]?.let { return it }
        val sessionParams = sessionParamsStore.get().get(sessionId) ?: return null
        return getOrCreateSessionComponent(sessionParams)
    }

    fun getOrCreateSession(sessionParams: SessionParams): Session = getOrCreateSessionComponent(sessionParams).session()

    /** The session signed in last, if any is stored. */
    fun getLastSession(): Session? = sessionParamsStore.get().getLast()?.let { getOrCreateSession(it) }

    fun releaseSession(sessionId: String) {
        sessionComponents.remove(sessionId)
    }

    private fun getOrCreateSessionComponent(sessionParams: SessionParams): `DaggerAndroidSessionComponent$AndroidSessionComponentImpl` {
        return sessionComponents.getOrPut(sessionParams.credentials.sessionId()) {
            `DaggerAndroidSessionComponent$AndroidSessionComponentImpl`(sessionComponentFactory.get().matrixComponent, sessionParams)
        }
    }
}

/*
 * Turns credentials from a completed sign-in into a stored session: the pending sign-in data is
 * deleted, params are built and saved, and SessionManager returns the session for them.
 */
package org.gallarel.android.sdk.internal.auth

import org.gallarel.android.sdk.api.auth.data.Credentials
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.api.auth.data.LoginType
import org.gallarel.android.sdk.api.auth.data.SessionParams
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.internal.SessionManager
import org.gallarel.android.sdk.internal.auth.db.SqlPendingSessionStore
import org.gallarel.android.sdk.internal.auth.db.SqlSessionParamsStore
import javax.inject.Inject

/** Stores the params of a freshly signed-in account and opens its session. */
class DefaultSessionCreator @Inject constructor(
        private val sessionParamsStore: SqlSessionParamsStore,
        private val sessionManager: SessionManager,
        private val pendingSessionStore: SqlPendingSessionStore,
        private val sessionParamsCreator: DefaultSessionParamsCreator,
) {
    /**
     * SessionManager keys its graphs by the credentials' session id, so the same credentials a
     * second time return the already-built session.
     */
    suspend fun createSession(credentials: Credentials, homeServerConnectionConfig: HomeServerConnectionConfig, loginType: LoginType): Session {
        return sessionManager.getOrCreateSession(createSessionParams(credentials, homeServerConnectionConfig, loginType))
    }

    /** Saves the new session's params; the sign-in under way is over. */
    suspend fun createSessionParams(credentials: Credentials, homeServerConnectionConfig: HomeServerConnectionConfig, loginType: LoginType): SessionParams {
        // Deleted first, so even if building or saving the params fails, the pending sign-in is
        // gone and a new flow query is needed.
        pendingSessionStore.delete()
        val sessionParams = sessionParamsCreator.create(credentials, homeServerConnectionConfig, loginType)
        // Saved before returning, so the store holds the params by the time a session graph is
        // built from them.
        sessionParamsStore.save(sessionParams)
        return sessionParams
    }
}

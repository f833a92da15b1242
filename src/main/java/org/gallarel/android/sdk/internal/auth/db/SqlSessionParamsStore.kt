/*
 * Stores SessionParams as rows of the auth database through its session params queries, converting
 * them with SessionParamsMapper. Reads run on the caller's thread, and each write switches to the
 * injected dispatcher. Rows whose JSON no longer parses read as null, and getAll leaves them out.
 */
package org.gallarel.android.sdk.internal.auth.db

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.auth.data.Credentials
import org.gallarel.android.sdk.api.auth.data.SessionParams
import org.gallarel.android.sdk.api.auth.data.sessionId
import org.gallarel.android.sdk.internal.auth.db.matrixsdkcore.AuthSqlDatabaseImpl
import javax.inject.Inject

/** Keeps the params of every signed-in session in the auth database. */
class SqlSessionParamsStore @Inject constructor(
        private val mapper: SessionParamsMapper,
        private val database: AuthSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
) {
    private val queries get() = database.sessionParamsQueries

    fun get(sessionId: String): SessionParams? =
            queries.selectById(sessionId).executeAsOneOrNull()?.let { mapper.map(it) }

    /** The session signed in last. */
    fun getLast(): SessionParams? = queries.selectLast().executeAsOneOrNull()?.let { mapper.map(it) }

    fun getAll(): List<SessionParams> = queries.selectAll().executeAsList().mapNotNull { mapper.map(it) }

    suspend fun save(sessionParams: SessionParams) = withContext(dispatcher) {
        val entity = mapper.map(sessionParams)
        // updateCredentials reuses this to write a row that already exists.
        queries.upsert(
                entity.session_id,
                entity.user_id,
                entity.credentials_json,
                entity.home_server_connection_config_json,
                entity.is_token_valid,
                entity.login_type,
        )
    }

    suspend fun setTokenInvalid(sessionId: String) = withContext(dispatcher) {
        queries.setTokenInvalid(sessionId)
    }

    /** Stores the new token a soft-logged-out session got by signing in again; the token is valid again. */
    suspend fun updateCredentials(newCredentials: Credentials) = withContext(dispatcher) {
        // Nothing is written when no stored row has this session id, or when the stored row no
        // longer parses.
        val current = get(newCredentials.sessionId()) ?: return@withContext
        // Keeps the user id, config and login type, swaps in the new credentials and marks the
        // token valid again; save's own withContext runs on the same dispatcher.
        save(current.copy(credentials = newCredentials, isTokenValid = true))
    }

    suspend fun delete(sessionId: String) = withContext(dispatcher) {
        queries.deleteById(sessionId)
    }
}

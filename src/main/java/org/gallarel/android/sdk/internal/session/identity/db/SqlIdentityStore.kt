package org.gallarel.android.sdk.internal.session.identity.db

import org.gallarel.android.sdk.internal.session.identity.db.matrixsdkcore.IdentitySqlDatabaseImpl

/**
 * The identity server the user chose, this session's account token there, the server's lookup
 * pepper and the user's consent to send it addresses, and the three-pids waiting to be bound, in
 * the identity database.
 */
class SqlIdentityStore(private val database: IdentitySqlDatabaseImpl) {
    private val queries get() = database.identityDataQueries

    fun getIdentityData(): Identity_data_entity? = queries.selectFirst().executeAsOneOrNull()

    /** Chooses the identity server; an account opened on the previous one no longer counts. */
    fun setUrl(url: String?) {
        queries.deleteAll()
        queries.insertUrl(url)
    }

    fun setToken(token: String?) = queries.setToken(token)

    fun setHashDetails(pepper: String?, algorithm: String) = queries.setHashDetails(pepper, algorithm)

    fun setUserConsent(consent: Boolean) = queries.setUserConsent(if (consent) 1L else 0L)

    /** The validation session of [threePid] opened on the identity server and not bound yet. */
    fun getPendingBinding(threePid: String): Identity_pending_binding_entity? = queries.selectByThreePid(threePid).executeAsOneOrNull()

    fun storePendingBinding(threePid: String, clientSecret: String, sendAttempt: Long, sid: String) =
            queries.upsertPendingBinding(threePid, clientSecret, sendAttempt, sid)

    fun deletePendingBinding(threePid: String) = queries.deleteByThreePid(threePid)
}

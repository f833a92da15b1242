package org.gallarel.android.sdk.internal.session.identity.db

import org.gallarel.android.sdk.internal.session.identity.db.matrixsdkcore.IdentitySqlDatabaseImpl

/** The identity server the user chose and this session's account token there, in the identity database. */
class SqlIdentityStore(private val database: IdentitySqlDatabaseImpl) {
    private val queries get() = database.identityDataQueries

    fun getIdentityData(): Identity_data_entity? = queries.selectFirst().executeAsOneOrNull()

    /** Chooses the identity server; an account opened on the previous one no longer counts. */
    fun setUrl(url: String?) {
        queries.deleteAll()
        queries.insertUrl(url)
    }

    fun setToken(token: String?) = queries.setToken(token)
}

/*
 * Binds a nullable trust_locally_verified at index 0 and a row id at index 1, so the statement's
 * placeholders must list the new value before the id.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class KeyInfoUpdateLocalTrustBinder : (SqlPreparedStatement) -> Unit {
    private val trust_locally_verified: Long?

    private val id: Long

    constructor(trust_locally_verified: Long?, id: Long) : super() {
        this.trust_locally_verified = trust_locally_verified
        this.id = id
    }

    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindLong(0, trust_locally_verified)
        statement.bindLong(1, id)
    }
}

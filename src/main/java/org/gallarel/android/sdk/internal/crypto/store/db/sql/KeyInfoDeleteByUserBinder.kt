/*
 * Binds a single cross_signing_user_id as the string parameter at index 0 of a prepared statement.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class KeyInfoDeleteByUserBinder : (SqlPreparedStatement) -> Unit {
    private val cross_signing_user_id: String

    constructor(cross_signing_user_id: String) : super() {
        this.cross_signing_user_id = cross_signing_user_id
    }

    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, cross_signing_user_id)
    }
}

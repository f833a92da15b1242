/*
 * Binds one user_id as the only string parameter, at index 0, of a prepared statement.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class XsignSetVerifiedOnceBinder : (SqlPreparedStatement) -> Unit {
    private val user_id: String

    constructor(user_id: String) : super() {
        this.user_id = user_id
    }

    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, user_id)
    }
}

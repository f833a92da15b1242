/*
 * Binds the six values of a pending three-pid insert to positions 0 to 5, leaving out the id that
 * PendingThreePidSelectMapper reads at column 0.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class PendingThreePidInsertBinder(
    private val email: String?,
    private val msisdn: String?,
    private val client_secret: String,
    private val send_attempt: Long,
    private val sid: String,
    private val submit_url: String?,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(value: SqlPreparedStatement) {
        val statement = value as FrameworkProgramBinder
        statement.bindString(0, email)
        statement.bindString(1, msisdn)
        val client_secret = client_secret
        statement.bindString(2, client_secret)
        val send_attempt = send_attempt
        // send_attempt is the only value bound as a long; the rest go through bindString, and
        // email, msisdn and submit_url may be null.
        statement.bindLong(3, send_attempt)
        val sid = sid
        statement.bindString(4, sid)
        statement.bindString(5, submit_url)
    }
}

/*
 * Reads a pending three-pid row as seven column values, id first, and hands them to the supplied
 * mapper, returning whatever it builds.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal class PendingThreePidSelectMapper(
    private val mapper: (
        Long,
        String?,
        String?,
        String,
        Long,
        String,
        String?
    ) -> Any,
) : (SqlCursor) -> Any {
    override fun invoke(value: SqlCursor): Any {
        val cursor = value as FrameworkCursor
        // id, client_secret, send_attempt and sid must be non-null; a NULL in column 0, 3, 4 or 5
        // throws.
        val id = cursor.getLong(0)!!
        val email = cursor.getString(1)
        val msisdn = cursor.getString(2)
        val clientSecret = cursor.getString(3)!!
        val sendAttempt = cursor.getLong(4)!!
        val sid = cursor.getString(5)!!
        val submitUrl = cursor.getString(6)
        return mapper(id, email, msisdn, clientSecret, sendAttempt, sid, submitUrl)
    }
}

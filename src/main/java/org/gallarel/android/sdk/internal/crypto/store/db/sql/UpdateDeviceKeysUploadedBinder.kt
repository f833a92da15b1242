/*
 * Binds one Long value into slot 0 of a prepared statement.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class UpdateDeviceKeysUploadedBinder(
    private val deviceKeysSentToServer: Long,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(
        p1: SqlPreparedStatement,
    ) {
        p1 as FrameworkProgramBinder
        // No range check is done here, so any Long, including a negative one, reaches the
        // statement as given.
        p1.bindLong(0, deviceKeysSentToServer)
    }
}

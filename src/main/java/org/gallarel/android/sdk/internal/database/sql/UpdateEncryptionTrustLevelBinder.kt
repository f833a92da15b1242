/*
 * Binds the trust level string at position 0 and the room id at position 1 of a
 * FrameworkProgramBinder statement.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class UpdateEncryptionTrustLevelBinder(
    private val roomEncryptionTrustLevelStr: String,
    private val roomId: String,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(execute: SqlPreparedStatement) {
        // Any other SqlPreparedStatement type fails this cast with a ClassCastException.
        val _program = execute as FrameworkProgramBinder
        _program.bindString(0, roomEncryptionTrustLevelStr)
        _program.bindString(1, roomId)
    }
}

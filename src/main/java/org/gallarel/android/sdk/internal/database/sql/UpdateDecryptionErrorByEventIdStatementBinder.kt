/*
 * Binds the decryption error code, the error reason and the event id, at indexes 0, 1 and 2 in
 * that order.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class UpdateDecryptionErrorByEventIdStatementBinder(
  private val decryption_error_code: String?,
  private val decryption_error_reason: String?,
  private val event_id: String?
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(execute: SqlPreparedStatement) {
    execute as FrameworkProgramBinder
    // The post-increment gives each bind the next index, so the order of these three lines fixes
    // which placeholder gets which value.
    var parameterIndex = 0
    execute.bindString(parameterIndex++, decryption_error_code)
    execute.bindString(parameterIndex++, decryption_error_reason)
    execute.bindString(parameterIndex++, event_id)
  }
}

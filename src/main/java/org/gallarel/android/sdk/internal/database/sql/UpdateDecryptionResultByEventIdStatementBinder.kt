/*
 * Binds the decryption result JSON at index 0 and the event id at index 1. Either value may be
 * null.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class UpdateDecryptionResultByEventIdStatementBinder(
  private val decryption_result_json: String?,
  private val event_id: String?
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(execute: SqlPreparedStatement) {
    execute as FrameworkProgramBinder
    // Starting at 0 with post-increment puts the JSON at index 0 and the event id at index 1, so
    // swapping these two lines swaps those placeholders.
    var parameterIndex = 0
    execute.bindString(parameterIndex++, decryption_result_json)
    execute.bindString(parameterIndex++, event_id)
  }
}

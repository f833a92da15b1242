/*
 * Binds six nullable strings to the statement in a fixed order: type, state_key, content,
 * prev_content, decryption_result_json and event_id, at indexes 0 through 5.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class UpdateDecryptedStateByEventIdStatementBinder(
  private val type: String?,
  private val state_key: String?,
  private val content: String?,
  private val prev_content: String?,
  private val decryption_result_json: String?,
  private val event_id: String?
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(execute: SqlPreparedStatement) {
    execute as FrameworkProgramBinder
    // Each post-increment hands the next index to the following bind. Reordering these lines
    // changes which value fills which placeholder, and null values are passed to bindString as
    // they are.
    var parameterIndex = 0
    execute.bindString(parameterIndex++, type)
    execute.bindString(parameterIndex++, state_key)
    execute.bindString(parameterIndex++, content)
    execute.bindString(parameterIndex++, prev_content)
    execute.bindString(parameterIndex++, decryption_result_json)
    execute.bindString(parameterIndex++, event_id)
  }
}

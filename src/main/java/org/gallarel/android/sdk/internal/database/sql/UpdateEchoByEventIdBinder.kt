/*
 * Holds nine nullable strings and, when invoked, binds them to positions 0 through 8 in
 * constructor order, starting with type at 0 and ending with event_id at 8. The statement it is
 * given must list its placeholders in that same order, because the binder writes by index without
 * checking. Reordering the fields or the indexes silently moves values into other columns. Null
 * values reach bindString unchanged.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class UpdateEchoByEventIdBinder(
        private val type: String?,
        private val content: String?,
        private val send_state_str: String?,
        private val send_state_details: String?,
        private val decryption_result_json: String?,
        private val decryption_error_code: String?,
        private val decryption_error_reason: String?,
        private val room_id: String?,
        private val event_id: String?,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, type)
    statement.bindString(1, content)
    statement.bindString(2, send_state_str)
    statement.bindString(3, send_state_details)
    statement.bindString(4, decryption_result_json)
    statement.bindString(5, decryption_error_code)
    statement.bindString(6, decryption_error_reason)
    statement.bindString(7, room_id)
    statement.bindString(8, event_id)
  }
}

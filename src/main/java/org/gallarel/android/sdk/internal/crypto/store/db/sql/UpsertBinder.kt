/*
 * Captures all eight column values of one olm_inbound_group_session row. When invoked on a
 * prepared statement, it binds them in order to parameter indices 0 to 7. The six string values go
 * through bindString, and null is allowed for every string except primary_key. The two Long values
 * go through bindLong.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class UpsertBinder(
    private val primary_key: String,
    private val session_id: String?,
    private val sender_key: String?,
    private val room_id: String?,
    private val inbound_group_session_data_json: String?,
    private val serialized_olm_inbound_group_session: String?,
    private val shared_history: Long,
    private val backed_up: Long
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        // Each index must match the position of its placeholder in the statement's SQL. Reordering
        // these calls without changing the SQL would write values into the wrong columns.
        statement.bindString(0, primary_key)
        statement.bindString(1, session_id)
        statement.bindString(2, sender_key)
        statement.bindString(3, room_id)
        statement.bindString(4, inbound_group_session_data_json)
        statement.bindString(5, serialized_olm_inbound_group_session)
        // The two flags are stored as integers, and a backed_up of 0 is the value
        // SelectNotBackedUpQuery filters on.
        statement.bindLong(6, shared_history)
        statement.bindLong(7, backed_up)
    }
}

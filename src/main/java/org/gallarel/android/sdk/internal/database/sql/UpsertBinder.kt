package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Binds three nullable strings at indexes 0 to 2; a null filter_id is bound as NULL.
 */
internal class UpsertBinder(
        private val filter_body_json: String?,
        private val room_event_filter_json: String?,
        private val filter_id: String?,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, filter_body_json)
    statement.bindString(1, room_event_filter_json)
    statement.bindString(2, filter_id)
  }
}

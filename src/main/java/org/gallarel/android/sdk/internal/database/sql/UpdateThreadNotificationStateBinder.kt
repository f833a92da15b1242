/*
 * Binds the nullable thread_notification_state_str at position 0 and the nullable event_id at
 * position 1, in that order, to the given statement.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class UpdateThreadNotificationStateBinder(
        private val thread_notification_state_str: String?,
        private val event_id: String?,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, thread_notification_state_str)
    statement.bindString(1, event_id)
  }
}

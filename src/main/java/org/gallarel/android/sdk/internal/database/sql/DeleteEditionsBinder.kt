/*
 * Callback that binds one annotation event id into a prepared delete statement when invoked.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class DeleteEditionsBinder(
        private val annotation_event_id: String,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(execute: SqlPreparedStatement) {
        // SQLDelight parameter indices start at zero.
        execute.bindString(0, annotation_event_id)
    }
}

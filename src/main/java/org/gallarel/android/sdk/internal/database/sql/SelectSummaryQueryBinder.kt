package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SelectSummaryQueryBinder(
        private val query: EventAnnotationsSummaryQueries.SelectSummaryQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
    /**
     * Index 0 fills the single "?" of selectSummary.
     */
    override fun invoke(executeQuery: SqlPreparedStatement) {
        executeQuery.bindString(0, query.event_id)
    }
}

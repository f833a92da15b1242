package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SelectSummariesInQueryBinder(
        private val query: EventAnnotationsSummaryQueries.SelectSummariesInQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
    /**
     * Binds each id from index 0 in iteration order, so it matches the placeholders created from
     * event_id.size.
     */
    override fun invoke(executeQuery: SqlPreparedStatement) {
        query.event_id.forEachIndexed { index, event_id ->
            executeQuery.bindString(index, event_id)
        }
    }
}

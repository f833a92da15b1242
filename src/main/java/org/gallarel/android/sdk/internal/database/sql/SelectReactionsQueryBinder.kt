package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SelectReactionsQueryBinder(
        private val query: EventAnnotationsSummaryQueries.SelectReactionsQuery,
) : Function1<SqlPreparedStatement, Unit> {
    /**
     * Index 0 fills the single "?" of the selectReactions statement.
     */
    override fun invoke(executeQuery: SqlPreparedStatement) {
        executeQuery.bindString(0, query.annotation_event_id)
    }
}

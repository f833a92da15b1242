package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SelectReferencesQueryBinder(
        private val query: EventAnnotationsSummaryQueries.SelectReferencesQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
    /**
     * Index 0 fills the only "?" of the selectReferences statement.
     */
    override fun invoke(executeQuery: SqlPreparedStatement) {
        executeQuery.bindString(0, query.annotation_event_id)
    }
}

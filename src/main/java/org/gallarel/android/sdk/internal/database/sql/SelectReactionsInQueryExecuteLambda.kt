/*
 * Binds each id of a SelectReactionsInQuery as a string by position starting at 0, so the i-th id
 * fills the i-th placeholder.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SelectReactionsInQueryExecuteLambda(
    private val query: EventAnnotationsSummaryQueries.SelectReactionsInQuery,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement): Unit = with(statement) {
        query.annotation_event_id.forEachIndexed { index, annotation_event_id ->
            bindString(index, annotation_event_id)
        }
    }
}

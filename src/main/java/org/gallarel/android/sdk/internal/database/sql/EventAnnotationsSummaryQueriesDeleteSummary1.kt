/*
 * Binds eventId to parameter 0 of the statement; the empty let turns the binding result into Unit.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class EventAnnotationsSummaryQueriesDeleteSummary1(private val eventId: String) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(p1: SqlPreparedStatement) = p1.run {
    bindString(0, eventId)
  }.let {}
}

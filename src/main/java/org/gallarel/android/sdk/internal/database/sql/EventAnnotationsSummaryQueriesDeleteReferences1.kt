/*
 * Binds annotationEventId to parameter 0 of the given statement; the empty let makes the result
 * Unit.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class EventAnnotationsSummaryQueriesDeleteReferences1(private val annotationEventId: String) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(p1: SqlPreparedStatement) = p1.run {
    bindString(0, annotationEventId)
  }.let {}
}

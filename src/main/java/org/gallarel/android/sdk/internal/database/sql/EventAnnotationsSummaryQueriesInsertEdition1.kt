/*
 * Holds six edition values and binds them to a prepared statement in constructor order, as
 * parameters 0 through 5.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class EventAnnotationsSummaryQueriesInsertEdition1(
  private val annotationEventId: String,
  private val editionOrder: Long,
  private val eventId: String,
  private val timestamp: Long,
  private val isLocalEcho: Long,
  private val eventDbId: Long?,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(p1: SqlPreparedStatement) = p1.run {
    bindString(0, annotationEventId)
    bindLong(1, editionOrder)
    bindString(2, eventId)
    bindLong(3, timestamp)
    bindLong(4, isLocalEcho)
    // eventDbId is the only nullable field, so this bind call receives a Long?.
    bindLong(5, eventDbId)
  }.let {}
}

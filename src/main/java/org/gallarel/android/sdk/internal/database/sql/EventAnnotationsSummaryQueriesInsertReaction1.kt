/*
 * Carries the eight values of one reaction row and binds them to parameters 0 through 7, in
 * declaration order, whenever it is invoked with a statement.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class EventAnnotationsSummaryQueriesInsertReaction1(
  private val annotationEventId: String,
  private val reactionOrder: Long,
  private val reactionKey: String,
  private val reactionCount: Long,
  private val addedByMe: Long,
  private val firstTimestamp: Long,
  private val sourceEvents: String,
  private val sourceLocalEcho: String,
) : Function1<SqlPreparedStatement, Unit> {
  /**
   * Order matters: swapping two binds of the same type, such as 0 and 2, still compiles but puts
   * the values into the wrong placeholders.
   */
  override fun invoke(p1: SqlPreparedStatement) = p1.run {
    bindString(0, annotationEventId)
    bindLong(1, reactionOrder)
    bindString(2, reactionKey)
    bindLong(3, reactionCount)
    bindLong(4, addedByMe)
    bindLong(5, firstTimestamp)
    bindString(6, sourceEvents)
    bindString(7, sourceLocalEcho)
  }.let {}
}

/*
 * Builds a SelectAnnotationStateInRoom from event_id and state, in that order; its two-string
 * signature fits the mapper shape.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object EventAnnotationsSummaryQueriesSelectAnnotationStateInRoom2 : Function2<String, String, SelectAnnotationStateInRoom> {
  override fun invoke(
    event_id: String,
    state: String,
  ): SelectAnnotationStateInRoom = SelectAnnotationStateInRoom(
      event_id,
      state)
}

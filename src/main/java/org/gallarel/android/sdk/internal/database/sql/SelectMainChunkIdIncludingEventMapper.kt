/*
 * Wraps one nullable Long, null included, unchanged into a SelectMainChunkIdIncludingEvent.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object SelectMainChunkIdIncludingEventMapper : Function1<Long?, SelectMainChunkIdIncludingEvent> {
  override fun invoke(p1: Long?): SelectMainChunkIdIncludingEvent = SelectMainChunkIdIncludingEvent(
      p1
  )
}

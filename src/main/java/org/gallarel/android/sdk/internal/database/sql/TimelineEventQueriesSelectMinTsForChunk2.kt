/*
 * Wraps a nullable minTs in a SelectMinTsForChunk, keeping null as null.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object TimelineEventQueriesSelectMinTsForChunk2 : Function1<Long?, SelectMinTsForChunk> {
  override fun invoke(minTs: Long?): SelectMinTsForChunk = SelectMinTsForChunk(minTs)
}

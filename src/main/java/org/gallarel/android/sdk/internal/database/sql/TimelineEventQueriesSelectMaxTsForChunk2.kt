/*
 * Wraps a nullable maxTs in a SelectMaxTsForChunk, keeping null as null.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object TimelineEventQueriesSelectMaxTsForChunk2 : Function1<Long?, SelectMaxTsForChunk> {
  override fun invoke(maxTs: Long?): SelectMaxTsForChunk = SelectMaxTsForChunk(maxTs)
}

/*
 * Inside a SQLDelight transaction, records an unfillable-gap key from the highest timestamp of the
 * chunk below, then calls mergeInto with the oldest chunk's id and that chunk.
 */
package org.gallarel.android.sdk.internal.session.room.timeline

import app.cash.sqldelight.TransactionWithReturn
import org.gallarel.android.sdk.internal.database.sql.Chunk
import org.gallarel.android.sdk.internal.database.sql.SelectMaxTsForChunk

internal class LoadMoreTransactionBlock(
  private val timeline: SqlTimeline,
  private val below: Long,
  private val oldest: Chunk,
) : (TransactionWithReturn<Unit>) -> Unit {

  override fun invoke(transaction: TransactionWithReturn<Unit>) {
    val maxTsRow: SelectMaxTsForChunk? = timeline.stores.timelineEvent.queries
      .selectMaxTsForChunk(below)
      .executeAsOneOrNull()
    // With no row or a null ts, no gap key is added, but the merge below still runs.
    val nextTs: Long? = maxTsRow?.ts
    if (nextTs != null) {
      // Gap key is "<roomId>|<max ts of the chunk below>"
      timeline.stores.chunk.unfillableGaps.add(
        "${timeline.roomId}|$nextTs",
      )
    }
    timeline.stores.chunk.mergeInto(oldest.id, below)
  }
}

package org.gallarel.android.sdk.internal.database.sql

/**
 * Only the first column is guaranteed non-null; the other two may be null.
 */
internal object SelectChunkTsSpansMapper : Function3<Long, Long?, Long?, SelectChunkTsSpans> {
  override fun invoke(
    p1: Long,
    p2: Long?,
    p3: Long?,
  ): SelectChunkTsSpans = SelectChunkTsSpans(p1, p2, p3)
}

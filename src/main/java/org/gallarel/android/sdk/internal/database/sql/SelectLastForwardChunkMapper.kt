/*
 * Builds a Chunk from eight column values, passing each argument into the constructor in the order
 * received, with no checks or conversion.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object SelectLastForwardChunkMapper : Function8<Long, String, String?, String?, Long,
    Long, String?, Long, Chunk> {
  override fun invoke(
    p1: Long,
    p2: String,
    p3: String?,
    p4: String?,
    p5: Long,
    p6: Long,
    p7: String?,
    p8: Long,
  ): Chunk {
    return Chunk(p1, p2, p3, p4, p5, p6, p7, p8)
  }
}

/*
 * Puts two nullable Longs, in order, into a SelectRangeBelow.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object SelectRangeBelowMapper : Function2<Long?, Long?, SelectRangeBelow> {
  override fun invoke(p1: Long?, p2: Long?): SelectRangeBelow = SelectRangeBelow(
      p1,
      p2
  )
}

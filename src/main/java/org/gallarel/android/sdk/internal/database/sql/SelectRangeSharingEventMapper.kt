/*
 * Wraps one nullable Long, unchanged, into a SelectRangeSharingEvent.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object SelectRangeSharingEventMapper : Function1<Long?, SelectRangeSharingEvent> {
  override fun invoke(p1: Long?): SelectRangeSharingEvent = SelectRangeSharingEvent(
      p1
  )
}

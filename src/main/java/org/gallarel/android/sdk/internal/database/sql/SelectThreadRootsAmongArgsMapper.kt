/*
 * Wraps a possibly null event id in a SelectThreadRootsAmong value.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object SelectThreadRootsAmongArgsMapper : Function1<String?, SelectThreadRootsAmong> {
  override fun invoke(event_id: String?): SelectThreadRootsAmong = SelectThreadRootsAmong(event_id)
}

/*
 * Reports room_member_summary as the single table passed to emit.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object RoomMemberSummaryQueriesUpsert2 : Function1<Function1<String, Unit>, Unit> {
  override fun invoke(emit: Function1<String, Unit>) {
    emit.invoke("room_member_summary")
  }
}

/*
 * Emits room_member_summary as the only table name passed to emit.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object RoomMemberSummaryQueriesUpdateUserPresence2 : Function1<Function1<String, Unit>,
    Unit> {
  override fun invoke(emit: Function1<String, Unit>) {
    emit.invoke("room_member_summary")
  }
}

/*
 * Passes the table name room_member_summary to emit, so exactly that one table is reported.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object RoomMemberSummaryQueriesDeleteByRoom2 : Function1<Function1<String, Unit>, Unit> {
  override fun invoke(emit: Function1<String, Unit>) {
    emit.invoke("room_member_summary")
  }
}

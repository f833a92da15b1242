/*
 * Two callbacks each pass one fixed key to the emitter per call: "filter" for UpsertNotifier and
 * "room_summary" for RoomSummaryUpsertNotifier.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object UpsertNotifier : Function1<Function1<String, Unit>, Unit> {
  override fun invoke(emit: Function1<String, Unit>) {
    emit.invoke("filter")
  }
}

internal object RoomSummaryUpsertNotifier : ((String) -> Unit) -> Unit {
    override fun invoke(emitter: (String) -> Unit) {
        emitter("room_summary")
    }
}

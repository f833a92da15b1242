package org.gallarel.android.sdk.internal.database.sql

// Reports the table touched by the delete so listening queries get refreshed.
internal object LocalRoomSummaryDeleteNotifier : ((String) -> Unit) -> Unit {
    /**
     * This name must match the key the select queries register listeners under.
     */
    override fun invoke(value: (String) -> Unit) {
        value("local_room_summary")
    }
}

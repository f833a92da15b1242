package org.gallarel.android.sdk.internal.database.sql

// Reports the table touched by an insert, so that its listeners get notified.
internal object TimelineEventQueriesInsert2 : ((String) -> Unit) -> Unit {
    /**
     * Only timeline_event is emitted, so listeners on any other table are not notified by this
     * insert.
     */
    override fun invoke(emit: (String) -> Unit) {
        emit("timeline_event")
    }
}

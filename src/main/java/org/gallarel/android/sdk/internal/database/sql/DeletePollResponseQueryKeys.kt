package org.gallarel.android.sdk.internal.database.sql

// Emits the query key to notify after the delete.
internal object DeletePollResponseQueryKeys : Function1<(String) -> Unit, Unit> {
    /**
     * This name must equal the listener key of queries reading that table, or they keep stale rows
     * after the delete.
     */
    override fun invoke(emit: (String) -> Unit) {
        emit("poll_response_aggregated_summary")
    }
}

package org.gallarel.android.sdk.internal.database.sql

// Emits the query key to notify after the delete.
internal object DeleteReactionsQueryKeys : Function1<(String) -> Unit, Unit> {
    /**
     * Matches the key that SelectReactionsQuery and SelectReactionsInQuery listen on, so both
     * re-run after reactions are deleted.
     */
    override fun invoke(emit: (String) -> Unit) {
        emit("reaction_aggregated_summary")
    }
}

package org.gallarel.android.sdk.internal.database.sql

// Emits the query key to notify after the delete.
internal object DeleteEditionsQueryKeys : Function1<(String) -> Unit, Unit> {
    /**
     * The emitted name must equal the key that live queries register under. If it does not, their
     * results stay stale after the delete.
     */
    override fun invoke(emit: (String) -> Unit) {
        emit("edition_of_event")
    }
}

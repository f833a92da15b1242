/*
 * Passes the table name "references_aggregated_summary" to the callback once each time it is
 * invoked.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object UpsertReferencesEmitter : (((String?) -> Unit) -> Unit) {
    override fun invoke(emit: (String?) -> Unit): Unit = emit("references_aggregated_summary")
}

/*
 * Hands the table name "poll_response_aggregated_summary" to the given callback, once per
 * invocation.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object UpsertPollResponseEmitter : (((String?) -> Unit) -> Unit) {
    override fun invoke(emit: (String?) -> Unit): Unit = emit("poll_response_aggregated_summary")
}

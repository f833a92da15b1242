/*
 * Calls the callback once with the table name "event_annotations_summary".
 */
package org.gallarel.android.sdk.internal.database.sql

internal object UpsertSummaryEmitter : (((String?) -> Unit) -> Unit) {
    override fun invoke(emit: (String?) -> Unit): Unit = emit("event_annotations_summary")
}

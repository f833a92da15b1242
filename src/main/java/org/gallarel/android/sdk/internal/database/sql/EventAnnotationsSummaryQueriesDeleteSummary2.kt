/*
 * Hands the single string "event_annotations_summary" to emit each time it is invoked.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object EventAnnotationsSummaryQueriesDeleteSummary2 : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit) = emit("event_annotations_summary")
}

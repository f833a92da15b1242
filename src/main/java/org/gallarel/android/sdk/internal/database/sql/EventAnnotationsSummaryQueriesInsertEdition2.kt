/*
 * Passes "edition_of_event" to the emit callback, once per call.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object EventAnnotationsSummaryQueriesInsertEdition2 : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit) = emit("edition_of_event")
}

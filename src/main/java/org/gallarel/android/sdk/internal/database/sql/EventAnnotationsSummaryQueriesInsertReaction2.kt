/*
 * Passes "reaction_aggregated_summary" to the emit callback each time it is invoked.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object EventAnnotationsSummaryQueriesInsertReaction2 : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit) = emit("reaction_aggregated_summary")
}

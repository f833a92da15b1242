/*
 * Builds a SelectPollResponsesBySourceEventLike from annotation_event_id and source_events in that
 * order; the two-string signature fits the mapper of the two-column poll cursor reader.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object EventAnnotationsSummaryQueriesSelectPollResponsesBySourceEventLike2 : Function2<String, String,
    SelectPollResponsesBySourceEventLike> {
  override fun invoke(annotation_event_id: String, source_events: String): SelectPollResponsesBySourceEventLike =
      SelectPollResponsesBySourceEventLike(
      annotation_event_id,
      source_events)
}

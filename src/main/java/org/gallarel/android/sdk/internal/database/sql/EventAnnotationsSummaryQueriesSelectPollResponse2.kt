/*
 * Constructs a Poll_response_aggregated_summary from seven values in the order given, with no
 * conversion or checks.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object EventAnnotationsSummaryQueriesSelectPollResponse2 : Function7<String, String?, Long?, Long, String, String, String, Poll_response_aggregated_summary> {
  /**
   * content and closed_time are the only nullable parameters, matching the two columns the poll
   * cursor reader reads without !!.
   */
  override fun invoke(
    annotation_event_id_: String,
    content: String?,
    closed_time: Long?,
    option_count: Long,
    source_events: String,
    source_local_echo_events: String,
    encrypted_related_event_ids: String,
  ): Poll_response_aggregated_summary = Poll_response_aggregated_summary(
      annotation_event_id_,
      content,
      closed_time,
      option_count,
      source_events,
      source_local_echo_events,
      encrypted_related_event_ids)
}

/*
 * Wraps the five values of a references row into a References_aggregated_summary, unchanged and in
 * the same order; its signature fits the mapper of SelectReferencesCursorMapper.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object SelectReferencesRowFactory : (
                    String,
                    String,
                    String?,
                    String,
                    String,
) -> References_aggregated_summary {
    /**
     * content stays nullable here, matching the cursor mapper, which reads column 2 without !!.
     */
    override fun invoke(
                    annotation_event_id: String,
                    event_id: String,
                    content: String?,
                    source_events: String,
                    source_local_echo: String,
    ): References_aggregated_summary = References_aggregated_summary(
                annotation_event_id,
                event_id,
                content,
                source_events,
                source_local_echo
      )
}

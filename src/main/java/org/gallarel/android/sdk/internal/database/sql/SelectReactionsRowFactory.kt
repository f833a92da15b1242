/*
 * Wraps the nine values of one reactions row into a Reaction_aggregated_summary. Its function type
 * matches the mapper that SelectReactionsCursorMapper expects.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object SelectReactionsRowFactory : (
                    Long,
                    String,
                    Long,
                    String,
                    Long,
                    Long,
                    Long,
                    String,
                    String,
) -> Reaction_aggregated_summary {
    /**
     * The values are not forwarded in parameter order. The order is id, summary_id,
     * reaction_count, annotation_event_id, first_timestamp, last_timestamp, reaction_key,
     * source_events, source_local_echo, and the compiler cannot catch a swap between two Longs or
     * two Strings.
     */
    override fun invoke(
                    id: Long,
                    annotation_event_id: String,
                    summary_id: Long,
                    reaction_key: String,
                    reaction_count: Long,
                    first_timestamp: Long,
                    last_timestamp: Long,
                    source_events: String,
                    source_local_echo: String,
    ): Reaction_aggregated_summary = Reaction_aggregated_summary(
                id,
                summary_id,
                reaction_count,
                annotation_event_id,
                first_timestamp,
                last_timestamp,
                reaction_key,
                source_events,
                source_local_echo
      )
}

package org.gallarel.android.sdk.internal.database.sql

/**
 * Passes event_id and the nullable summary through to Event_annotations_summary unchanged.
 */
internal object SelectSummariesInRowFactory : (
                    event_id: String,
                    summary: String?,
) -> Event_annotations_summary {
    override fun invoke(
                    event_id: String,
                    summary: String?,
    ): Event_annotations_summary = Event_annotations_summary(
                event_id,
                summary
      )
}

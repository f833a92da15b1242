package org.gallarel.android.sdk.api.session.room.model

import org.gallarel.android.sdk.api.session.room.model.livelocation.LiveLocationShareAggregatedSummary

/** What relates to an event: its reactions, edits, references, poll answers and live location. */
data class EventAnnotationsSummary(
        val eventId: String,
        val reactionsSummary: List<ReactionAggregatedSummary> = emptyList(),
        val editSummary: EditAggregatedSummary? = null,
        val referencesAggregatedSummary: ReferencesAggregatedSummary? = null,
        val pollResponseSummary: PollResponseAggregatedSummary? = null,
        val liveLocationShareAggregatedSummary: LiveLocationShareAggregatedSummary? = null
)

package org.gallarel.android.sdk.api.session.room.model

import org.gallarel.android.sdk.api.session.events.model.Event

/** The edits of an event, oldest first; the last one gives the content to show. */
data class EditAggregatedSummary(
        val latestEdit: Event?,
        val sourceEvents: List<String>,
        val localEchos: List<String>,
        val lastEditTs: Long = 0
)

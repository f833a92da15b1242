package org.gallarel.android.sdk.api.session.room.model

/** The reactions of one key on an event: how many, whether one is the user's, and their event ids. */
data class ReactionAggregatedSummary(
        val key: String,
        val count: Int,
        val addedByMe: Boolean,
        /** The time of the first reaction of this key, to order the keys. */
        val firstTimestamp: Long,
        val sourceEvents: List<String>,
        /** Ids of the user's reactions still on their way to the server. */
        val localEchoEvents: List<String>
)

package org.gallarel.android.sdk.api.session.room

/** What a paged list has reached; [zeroItemsLoaded] when nothing matched. */
data class ResultBoundaries(
        val frontLoaded: Boolean = false,
        val endLoaded: Boolean = false,
        val zeroItemsLoaded: Boolean = false
)

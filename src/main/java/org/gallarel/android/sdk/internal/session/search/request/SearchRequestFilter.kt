package org.gallarel.android.sdk.internal.session.search.request

import com.squareup.moshi.JsonClass

/** The rooms to search in, and the most results per page. */
@JsonClass(generateAdapter = true)
data class SearchRequestFilter(
        @JvmField val limit: Int? = null,
        @JvmField val rooms: List<String>? = null
)

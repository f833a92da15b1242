package org.gallarel.android.sdk.internal.session.search.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** How many events around each hit the server returns, and whether with the senders' profiles. */
@JsonClass(generateAdapter = true)
data class SearchRequestEventContext(
        @Json(name = "before_limit") @JvmField val beforeLimit: Int? = null,
        @Json(name = "after_limit") @JvmField val afterLimit: Int? = null,
        @Json(name = "include_profile") @JvmField val includeProfile: Boolean? = null
)

/*
 * The policies of a terms answer as a map of any JSON values; null when absent.
 */
package org.gallarel.android.sdk.api.session.terms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TermsResponse(
        @JvmField val policies: Map<String, Any>? = null
)

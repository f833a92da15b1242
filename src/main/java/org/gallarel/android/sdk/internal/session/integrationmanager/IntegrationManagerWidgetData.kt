package org.gallarel.android.sdk.internal.session.integrationmanager

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The data of an integration manager widget in account data: where its API is. */
@JsonClass(generateAdapter = true)
data class IntegrationManagerWidgetData(
        @Json(name = "api_url") @JvmField val apiUrl: String? = null
)

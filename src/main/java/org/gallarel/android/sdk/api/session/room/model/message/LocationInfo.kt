/*
 * Holds a location: the geo URI taken from the JSON key "uri", and an optional description.
 */
package org.gallarel.android.sdk.api.session.room.model.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationInfo(
        @Json(name = "uri") @JvmField val geoUri: String? = null,
        @JvmField val description: String? = null
)

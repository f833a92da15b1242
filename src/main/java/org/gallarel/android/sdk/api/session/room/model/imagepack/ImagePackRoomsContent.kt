/*
 * The JSON model of "rooms" is a three-level map from string keys to raw values, and it stays null
 * when the key is absent.
 */
package org.gallarel.android.sdk.api.session.room.model.imagepack

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImagePackRoomsContent(
        @JvmField val rooms: Map<String, Map<String, Map<String, Any>>>? = null
)

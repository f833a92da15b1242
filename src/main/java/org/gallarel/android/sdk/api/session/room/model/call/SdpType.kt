package org.gallarel.android.sdk.api.session.room.model.call

import com.squareup.moshi.Json

/**
 * The kind of a session description ("type" of an offer, answer or description).
 */
enum class SdpType {
    @Json(name = "offer") OFFER,
    @Json(name = "answer") ANSWER
}

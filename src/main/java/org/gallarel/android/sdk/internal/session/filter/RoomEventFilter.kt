package org.gallarel.android.sdk.internal.session.filter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.gallarel.android.sdk.internal.di.MoshiProvider

/** A filter of room events, sent along with a history request. */
@JsonClass(generateAdapter = true)
data class RoomEventFilter(
        /** Only the events of these senders. */
        @Json(name = "senders") val senders: List<String>? = null
) {
    fun toJSONString(): String = MoshiProvider.providesMoshi().adapter(RoomEventFilter::class.java).toJson(this)
}

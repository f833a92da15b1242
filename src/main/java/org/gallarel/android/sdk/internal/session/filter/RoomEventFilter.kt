package org.gallarel.android.sdk.internal.session.filter

import org.gallarel.android.sdk.internal.di.MoshiProvider

/** A filter of room events, sent along with a history request. */
data class RoomEventFilter(
        /** Only the events of these senders. */
        val senders: List<String>? = null
) {
    fun toJSONString(): String {
        val json = HashMap<String, Any>()
        senders?.let { json["senders"] = it }
        return MoshiProvider.providesMoshi().adapter(Map::class.java).toJson(json)
    }
}

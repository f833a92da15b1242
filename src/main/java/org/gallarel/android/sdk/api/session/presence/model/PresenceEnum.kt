package org.gallarel.android.sdk.api.session.presence.model

import com.squareup.moshi.Json

/** A user's presence as the server names it; "busy" is the unstable extension some servers keep. */
enum class PresenceEnum(@JvmField val value: String) {
    @Json(name = "online") ONLINE("online"),
    @Json(name = "offline") OFFLINE("offline"),
    @Json(name = "unavailable") UNAVAILABLE("unavailable"),
    @Json(name = "org.matrix.msc3026.busy") BUSY("org.matrix.msc3026.busy");

    companion object {
        /** The presence of a server value; anything unknown is [OFFLINE]. */
        @JvmStatic
        fun from(value: String?): PresenceEnum = entries.firstOrNull { it.value == value } ?: OFFLINE
    }
}

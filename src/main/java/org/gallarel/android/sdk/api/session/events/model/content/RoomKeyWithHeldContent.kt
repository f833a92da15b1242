/*
 * Builds the content by hand from a raw JSON map, not through Moshi. fromContent copies each
 * snake_case key whose value is a String. A missing key or a value of another type becomes null. A
 * null map gives a null result.
 */
package org.gallarel.android.sdk.api.session.events.model.content

/**
 * The content of m.room_key.withheld: a sender says why it did not share a room key with a
 * device.
 */
data class RoomKeyWithHeldContent(
        val roomId: String? = null,
        val algorithm: String? = null,
        val sessionId: String? = null,
        val senderKey: String? = null,
        val codeString: String? = null,
        val reason: String? = null,
        val fromDevice: String? = null
) {
    /**
     * Recomputed on each read. It is null when codeString is null or is not one of the five known
     * codes. For example, "m.unverified" gives UNVERIFIED, while "m.other" gives null.
     */
    val code: WithHeldCode?
        get() = WithHeldCode.fromCode(codeString)

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun fromContent(content: Map<String, Any?>?): RoomKeyWithHeldContent? = content?.let {
            RoomKeyWithHeldContent(
                    roomId = it["room_id"] as? String,
                    algorithm = it["algorithm"] as? String,
                    sessionId = it["session_id"] as? String,
                    senderKey = it["sender_key"] as? String,
                    codeString = it["code"] as? String,
                    reason = it["reason"] as? String,
                    fromDevice = it["from_device"] as? String
            )
        }
    }
}

/** Why a room key was withheld. */
enum class WithHeldCode(val value: String) {
    BLACKLISTED("m.blacklisted"),
    UNVERIFIED("m.unverified"),
    UNAUTHORISED("m.unauthorised"),
    UNAVAILABLE("m.unavailable"),
    NO_OLM("m.no_olm");

    companion object {
        fun fromCode(code: String?) = values().firstOrNull { it.value == code }
    }
}

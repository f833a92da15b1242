/*
 * The content of a room's encryption state: the algorithm plus optional rotation limits, in
 * milliseconds and in messages. The flag for encrypting state events has a stable key and an
 * unstable prefixed key, each kept as its own nullable field. This class does not combine them.
 */
package org.gallarel.android.sdk.api.session.events.model.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EncryptionEventContent(
        @JvmField val algorithm: String?,
        @Json(name = "rotation_period_ms") @JvmField val rotationPeriodMs: Long? = null,
        @Json(name = "rotation_period_msgs") @JvmField val rotationPeriodMsgs: Long? = null,
        @Json(name = "encrypt_state_events") @JvmField val encryptStateEvents: Boolean? = null,
        @Json(name = "io.element.msc4362.encrypt_state_events") @JvmField val encryptStateEventsUnstable: Boolean? = null
)

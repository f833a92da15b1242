package org.gallarel.android.sdk.internal.crypto.model.rest

import com.squareup.moshi.JsonClass

/** The body of /sendToDevice: user id to device id (or "*") to the message content. */
@JsonClass(generateAdapter = true)
data class SendToDeviceBody(
        @JvmField val messages: Map<String, Map<String, Any>>? = null
)

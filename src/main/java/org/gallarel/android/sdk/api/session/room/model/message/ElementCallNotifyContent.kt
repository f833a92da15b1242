package org.gallarel.android.sdk.api.session.room.model.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ElementCallNotifyContent(
        @JvmField val application: String? = null,
        @Json(name = "call_id") @JvmField val callId: String? = null,
        @Json(name = "m.mentions") @JvmField val mentions: Mentions? = null,
        @Json(name = "notify_type") @JvmField val notifyType: String? = null
)

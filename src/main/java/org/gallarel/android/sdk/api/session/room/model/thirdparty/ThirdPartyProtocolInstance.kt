/*
 * Describes one instance of a third-party protocol: its description, its icon, its field values as
 * untyped JSON values, its network and instance ids, and a bot user id. Every field is null when
 * absent.
 */
package org.gallarel.android.sdk.api.session.room.model.thirdparty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThirdPartyProtocolInstance(
        @JvmField val desc: String? = null,
        @JvmField val icon: String? = null,
        @JvmField val fields: Map<String, Any>? = null,
        @Json(name = "network_id") @JvmField val networkId: String? = null,
        @Json(name = "instance_id") @JvmField val instanceId: String? = null,
        @Json(name = "bot_user_id") @JvmField val botUserId: String? = null
)

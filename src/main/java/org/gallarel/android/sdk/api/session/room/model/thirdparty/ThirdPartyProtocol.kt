/*
 * Describes a third-party protocol: the field names that identify users and locations, an icon, a
 * FieldType for each field keyed by name, and the protocol's instances. Every field is null when
 * absent.
 */
package org.gallarel.android.sdk.api.session.room.model.thirdparty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThirdPartyProtocol(
        @Json(name = "user_fields") @JvmField val userFields: List<String>? = null,
        @Json(name = "location_fields") @JvmField val locationFields: List<String>? = null,
        @JvmField val icon: String? = null,
        @Json(name = "field_types") @JvmField val fieldTypes: Map<String, FieldType>? = null,
        @JvmField val instances: List<ThirdPartyProtocolInstance>? = null
)

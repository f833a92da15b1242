/*
 * Holds the body of a public rooms query: the page size, a since token for paging, a filter, and
 * the third-party network options. include_all_networks is false unless it is set.
 */
package org.gallarel.android.sdk.api.session.room.model.roomdirectory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PublicRoomsParams(
        @JvmField val limit: Int? = null,
        @JvmField val since: String? = null,
        @JvmField val filter: PublicRoomsFilter? = null,
        @Json(name = "include_all_networks") @JvmField val includeAllNetworks: Boolean = false,
        @Json(name = "third_party_instance_id") @JvmField val thirdPartyInstanceId: String? = null
)

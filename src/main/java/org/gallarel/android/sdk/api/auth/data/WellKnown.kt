package org.gallarel.android.sdk.api.auth.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The `.well-known/matrix/client` document of a domain: where its servers are. */
@JsonClass(generateAdapter = true)
data class WellKnown(
        @Json(name = "m.homeserver") @JvmField val homeServer: WellKnownBaseConfig? = null,
        @Json(name = "m.identity_server") @JvmField val identityServer: WellKnownBaseConfig? = null,
        @Json(name = "m.integrations") @JvmField val integrations: Map<String, Any>? = null,
        @Json(name = "org.gallarel.msc2965.authentication") @JvmField val unstableDelegatedAuthConfig: DelegatedAuthConfig? = null,
        @Json(name = "io.element.disable_network_constraint") @JvmField val disableNetworkConstraint: Boolean? = null,
)

/** One server entry of a [WellKnown]. */
@JsonClass(generateAdapter = true)
data class WellKnownBaseConfig(
        @Json(name = "base_url") @JvmField val baseURL: String? = null,
)

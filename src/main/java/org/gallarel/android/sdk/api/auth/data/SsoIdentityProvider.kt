package org.gallarel.android.sdk.api.auth.data

import com.squareup.moshi.JsonClass

/** A single sign-on provider a homeserver offers in its `m.login.sso` flow. */
@JsonClass(generateAdapter = true)
data class SsoIdentityProvider(
        val id: String,
        val name: String?,
        val iconUrl: String?,
        val brand: String?,
)

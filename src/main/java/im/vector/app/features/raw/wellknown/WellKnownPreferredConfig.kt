package im.vector.app.features.raw.wellknown

import com.squareup.moshi.JsonClass

/** The domain a server's well-known file prefers the client to use. */
@JsonClass(generateAdapter = true)
data class WellKnownPreferredConfig(@JvmField val preferredDomain: String? = null)

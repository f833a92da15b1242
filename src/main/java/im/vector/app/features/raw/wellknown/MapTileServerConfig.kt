package im.vector.app.features.raw.wellknown

import com.squareup.moshi.JsonClass

/** The map style a server's well-known file names for location sharing. */
@JsonClass(generateAdapter = true)
data class MapTileServerConfig(@JvmField val mapStyleUrl: String? = null)

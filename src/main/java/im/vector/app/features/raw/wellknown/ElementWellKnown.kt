package im.vector.app.features.raw.wellknown

import com.squareup.moshi.JsonClass

/** The client settings of a server's well-known file, read through [ElementWellKnownMapper]. */
@JsonClass(generateAdapter = true)
data class ElementWellKnown(
        val e2eConfig: E2EWellKnownConfig? = null,
        val mapTileServerConfig: MapTileServerConfig? = null,
        val preferredConfig: WellKnownPreferredConfig? = null,
)

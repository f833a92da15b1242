package im.vector.app.features.raw.wellknown

/** The client settings of a server's well-known file, read through [ElementWellKnownMapper]. */
data class ElementWellKnown(
        val e2eConfig: E2EWellKnownConfig? = null,
        val mapTileServerConfig: MapTileServerConfig? = null,
        val preferredConfig: WellKnownPreferredConfig? = null,
)

package im.vector.app.features.location

/** A position in degrees; [uncertainty] in metres when the source gave one. */
data class LocationData(
        val latitude: Double,
        val longitude: Double,
        val uncertainty: Double?
)

package im.vector.app.features.location

/** A position in degrees; [uncertainty] in metres when the source gave one. */
data class LocationData(
        val latitude: Double,
        val longitude: Double,
        val uncertainty: Double?
)

/** The position of a geo: URI (`geo:lat,lon[,alt][;u=uncertainty]`), or null when it is not one. */
fun String?.toLocationData(): LocationData? {
    val parts = this?.removePrefix("geo:")?.split(";") ?: return null
    val coordinates = parts[0].split(",")
    val latitude = coordinates.getOrNull(0)?.toDoubleOrNull() ?: return null
    val longitude = coordinates.getOrNull(1)?.toDoubleOrNull() ?: return null
    val uncertainty = parts.drop(1).firstOrNull { it.startsWith("u=") }?.substringAfter("u=")?.toDoubleOrNull()
    return LocationData(latitude, longitude, uncertainty)
}

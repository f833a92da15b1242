package im.vector.app.features.mdm

/**
 * The settings a device manager can give the app, by their key in the app's restrictions.
 */
enum class MdmData(val key: String) {
    PermalinkBaseUrl("permalink_base_url"),
}

package im.vector.app.core.resources

/**
 * Facts about the build that the app shows or sends, such as its name.
 */
data class BuildMeta(@JvmField val applicationName: String)

package im.vector.app.features.version

/**
 * Two classes that R8 merged: Hilt's module of the application context (built over the
 * application, which the component reads back as its context) and the provider of the app's
 * version (built over the build facts).
 */
class VersionProvider(@JvmField val buildMeta: Any)

package im.vector.app.features.importer

/**
 * An app that may hand its data to the importer: its package name and the SHA-256 fingerprints
 * (colon-separated hex) of the certificates it is signed with.
 */
data class ApplicationFingerprint(
        val packageName: String,
        val sha256Fingerprints: List<String>,
)

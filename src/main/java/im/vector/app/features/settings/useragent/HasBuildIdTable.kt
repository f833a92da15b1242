package im.vector.app.features.settings.useragent

/** Refreshes the build-id table and reports whether a non-empty copy is on disk. */
internal suspend fun hasBuildIdTable(fragment: VectorSettingsUserAgentFragment): Boolean {
    fragment.dataRepository.refreshBuildIds()
    val f = fragment.dataRepository.fileFor("buildid_table")
    // A zero-byte file counts as missing, so an empty download fails.
    return f.exists() && f.length() > 0
}

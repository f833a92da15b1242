package im.vector.app.features.settings.useragent

/** Whether a non-empty build-id table is already on disk. */
internal class BuildIdTableExists(
    private val fragment: VectorSettingsUserAgentFragment,
) : () -> Boolean {
    override fun invoke(): Boolean {
        val f = fragment.dataRepository.fileFor("buildid_table")
        // Same test as hasBuildIdTable, but without refreshing first.
        return f.exists() && f.length() > 0
    }
}

package im.vector.app.features.settings.useragent

/** Whether a non-empty Electron release file is already on disk. */
internal class ElectronFileExists(
    private val fragment: VectorSettingsUserAgentFragment,
) : () -> Boolean {
    override fun invoke(): Boolean {
        val f = fragment.dataRepository.fileFor("electron")
        // A file that exists but is empty counts as not cached.
        return f.exists() && f.length() > 0
    }
}

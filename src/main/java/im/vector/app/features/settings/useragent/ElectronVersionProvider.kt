package im.vector.app.features.settings.useragent

/** Version of the first cached Electron release, or null when none is cached. */
internal class ElectronVersionProvider(
    private val fragment: VectorSettingsUserAgentFragment,
) : () -> String? {
    /**
     * An empty cache yields null; otherwise the first entry's version is used.
     */
    override fun invoke(): String? = fragment.dataRepository.cachedElectron().firstOrNull()?.version
}

package im.vector.app.features.settings.useragent

/**
 * Whether the data file of the provider [id] exists and is not empty.
 */
internal class ProviderFileExistsCheck(
    private val fragment: VectorSettingsUserAgentFragment,
    private val id: String,
) : () -> Boolean {

    /**
     * A zero-length file counts as missing rather than as present data.
     */
    override fun invoke() = with(fragment.dataRepository.fileFor(id)) { exists() && length() > 0L }
}

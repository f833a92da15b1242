package im.vector.app.features.settings.useragent


/**
 * Most popular cached value of the provider [id].
 */
internal class CachedValueLookup(
    private val fragment: VectorSettingsUserAgentFragment,
    private val id: String,
) : () -> String? {
    /**
     * The result may be null, so callers must handle having no cached value.
     */
    override fun invoke(): String? = UaOptions.mostPopularValue(fragment.dataRepository.cached(id))
}

package im.vector.app.features.settings.useragent

/** Version provider for a unit that has no version to show. */
internal object NoVersionSource : () -> String? {
    /**
     * Always null, so this unit never shows a version.
     */
    override fun invoke() = null
}

package im.vector.app.features.settings.useragent

/**
 * [VectorSettingsUserAgentFragment.runDownload] on all units, as an update.
 */
internal class RunUpdateDownloadAction(private val fragment: VectorSettingsUserAgentFragment) : () -> Unit {

    /**
     * isUpdate makes each unit report whether its top value changed after fetching.
     */
    override fun invoke() = fragment.runDownload(units = fragment.allUnits(), isUpdate = true)
}

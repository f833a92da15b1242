package im.vector.app.features.settings.useragent

/** Refreshes the Electron releases; true when the list is non-empty. */
internal suspend fun hasElectronRelease(fragment: VectorSettingsUserAgentFragment): Boolean =
    fragment.dataRepository.refreshElectron().isNotEmpty()

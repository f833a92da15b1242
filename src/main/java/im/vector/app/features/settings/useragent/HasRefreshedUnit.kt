package im.vector.app.features.settings.useragent

/** Refreshes the data set [id]; true when the refresh returned anything. */
internal suspend fun hasRefreshedUnit(fragment: VectorSettingsUserAgentFragment, id: String): Boolean =
    fragment.dataRepository.refresh(id).isNotEmpty()

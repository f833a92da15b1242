package im.vector.app.features.settings.useragent

import androidx.core.content.edit

/**
 * Resolves the sdkSha for [chain] and stores it under the "SETTINGS_UA_SDKSHA_" key of [appVersion], then refreshes the preview.
 * Skipped when nothing was resolved, the fragment is no longer added or [client] is no longer selected.
 */
internal suspend fun storeResolvedSdkSha(fragment: VectorSettingsUserAgentFragment, chain: UaSdkShaChain, client: UaSpoofClient, appVersion: String) {
    // This call suspends, so the fragment and its selection may have changed when it returns.
    val resolved = fragment.dataRepository.resolveSdkSha(appRepo = chain.appRepo, tag = chain.tag, componentsRepo = chain.componentsRepo, releasePrefix = chain.releasePrefix)
    // Rechecks after suspending so a detached fragment or newly selected client never gets this
    // sha.
    if (resolved != null && fragment.isAdded && fragment.userAgentSettings.selectedClient == client) {
        // Keyed by app version, so each version keeps its own sha.
        fragment.userAgentSettings.preferences.edit { putString("SETTINGS_UA_SDKSHA_" + appVersion, resolved) }
        fragment.refreshPreview()
    }
}

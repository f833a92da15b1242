package im.vector.app.features.settings

import im.vector.app.core.preference.VectorPreference
import im.voyage.app.R

internal suspend fun VectorSettingsGeneralFragment.setupServerAdminRefresh(preference: VectorPreference) {
    // Explicit reload: always refreshes, ignoring the cached status.
    preference.summary = getString(R.string.loading)
    // The loading text stays shown until refresh() returns.
    preference.summary = summaryFor(serverAdminStatusDataSource.refresh())
}

/*
 * Shows the server admin status in a preference summary.
 */
package im.vector.app.features.settings

import im.vector.app.core.preference.VectorPreference
import org.gallarel.android.sdk.api.session.admin.ServerAdminStatus

internal suspend fun VectorSettingsGeneralFragment.setupServerAdminStatus(preference: VectorPreference) {
    val dataSource = serverAdminStatusDataSource
    // A refresh happens only when the cached status is UNKNOWN and probedThisSession is false;
    // otherwise the cached value is shown.
    val status = dataSource.cachedStatus()
            .let { if (it == ServerAdminStatus.UNKNOWN && !dataSource.probedThisSession) dataSource.refresh() else it }
    preference.summary = summaryFor(status)
}

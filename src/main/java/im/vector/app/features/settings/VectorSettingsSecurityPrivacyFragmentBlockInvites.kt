package im.vector.app.features.settings

import im.vector.app.core.preference.VectorSwitchPreference

/** Account data type of the invite permission config: "block" refuses all invites. */
internal const val INVITE_PERMISSION_CONFIG_TYPE = "m.invite_permission_config"

/**
 * Blocks (or allows again) every invite to the account by writing its invite permission config;
 * on failure the switch goes back and the error is shown.
 */
internal suspend fun setUpBlockInvites(checked: Boolean, fragment: VectorSettingsSecurityPrivacyFragment, preference: VectorSwitchPreference) {
    val content = mapOf<String, Any>("default_action" to if (checked) "block" else "allow")
    val result = runCatching { fragment.session.accountDataService().updateUserAccountData(INVITE_PERMISSION_CONFIG_TYPE, content) }
    if (fragment.isAdded) {
        result.onFailure {
            preference.isChecked = !checked
            fragment.displayErrorDialog(it)
        }
    }
}

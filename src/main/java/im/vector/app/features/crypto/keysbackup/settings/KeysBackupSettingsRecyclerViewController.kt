/*
 * Builds the manage screen's rows from the view state: one status text, then buttons chosen by
 * whether a backup version exists. Taps go to the Listener that the fragment sets, and with no
 * Listener set a tap does nothing. While a delete runs, only the status row shows.
 */
package im.vector.app.features.crypto.keysbackup.settings

import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.mvrx.Loading
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.features.signout.soft.epoxy.LoginRedButtonItem_
import im.vector.app.features.signout.soft.epoxy.LoginTextItem_
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.crypto.keysbackup.KeysBackupState

/**
 * The rows of the key backup's manage screen: its state and version, then setting up a backup
 * when there is none, or restoring from or deleting the one there is.
 */
class KeysBackupSettingsRecyclerViewController(
        private val stringProvider: StringProvider,
        private val vectorPreferences: VectorPreferences,
        private val session: Session,
) : TypedEpoxyController<KeysBackupSettingViewState>() {

    var listener: Listener? = null

    interface Listener {
        fun didSelectSetupMessageRecovery()
        fun didSelectDeleteSetupMessageRecovery()
        fun didSelectRestoreMessageRecovery()
    }

    override fun buildModels(data: KeysBackupSettingViewState?) {
        val state = data ?: return
        // The version comes from the backup JSON's "version" field, so a backup without that field
        // counts as not set up.
        val version = state.keysBackupVersion?.get("version")?.toString()
        val status = when {
            // The order of cases matters. A state that is null, unknown or still being checked, or
            // a running delete, reads as checking even when a version is known.
            state.keysBackupState == null || state.keysBackupState == KeysBackupState.Unknown ||
                    state.keysBackupState == KeysBackupState.CheckingBackUpOnHomeserver || state.deleteBackupRequest is Loading ->
                stringProvider.getString(R.string.keys_backup_settings_status_checking)
            version == null -> stringProvider.getString(R.string.keys_backup_settings_status_not_setup)
            // A version that exists but isn't trusted here, for example version 3, shows as not
            // trusted with its number.
            state.keysBackupState == KeysBackupState.NotTrusted -> stringProvider.getString(R.string.keys_backup_settings_status_not_trusted, version)
            else -> stringProvider.getString(R.string.keys_backup_settings_status_active, version)
        }
        add(LoginTextItem_().apply { id("status"); text = status })
        // Hides the buttons until the delete finishes, so neither a second delete nor a restore
        // can start on the backup being removed.
        if (state.deleteBackupRequest is Loading) return
        if (version == null) {
            add(LoginRedButtonItem_().apply {
                id("setup")
                text = stringProvider.getString(R.string.keys_backup_settings_setup)
                listener = { this@KeysBackupSettingsRecyclerViewController.listener?.didSelectSetupMessageRecovery() }
            })
        } else {
            add(LoginRedButtonItem_().apply {
                id("restore")
                text = stringProvider.getString(R.string.keys_backup_settings_restore)
                listener = { this@KeysBackupSettingsRecyclerViewController.listener?.didSelectRestoreMessageRecovery() }
            })
            add(LoginRedButtonItem_().apply {
                id("delete")
                text = stringProvider.getString(R.string.keys_backup_settings_delete)
                listener = { this@KeysBackupSettingsRecyclerViewController.listener?.didSelectDeleteSetupMessageRecovery() }
            })
        }
    }
}

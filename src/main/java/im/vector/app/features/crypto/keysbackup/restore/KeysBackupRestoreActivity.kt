/*
 * Hosts the restore flow in the activity's content area, one fragment at a time, driven by the
 * shared view model's LiveData. On a fresh start it asks for the latest backup version. A backup
 * made with a passphrase opens the passphrase screen. Otherwise a navigate event opens the
 * recovery key screen. A finished restore opens the success screen, and a failed fetch closes the
 * activity. While the loading text is set, it replaces the title.
 */
package im.vector.app.features.crypto.keysbackup.restore

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import im.vector.app.features.devtools.Hilt_RoomDevToolActivity
import im.voyage.app.R

/**
 * Restores the room keys from the server's key backup: with the passphrase when the backup has
 * one, else (or on request) with the recovery key, then tells how many keys came back.
 */
class KeysBackupRestoreActivity : Hilt_RoomDevToolActivity(2) {

    private lateinit var viewModel: KeysBackupRestoreSharedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_activity_keys_backup_restore)
        viewModel = ViewModelProvider(this)[KeysBackupRestoreSharedViewModel::class.java]
        // The session has to be set before any fetch or restore, because the view model reads it
        // through a lateinit property.
        viewModel.initSession(activeSessionHolder.getActiveSession())
        viewModel.loadingEvent.observe(this) { title = it ?: getString(R.string.title_activity_keys_backup_restore) }
        viewModel.keySourceModel.observe(this) { withPassphrase ->
            if (withPassphrase && supportFragmentManager.findFragmentById(android.R.id.content) == null) {
                show(KeysBackupRestoreFromPassphraseFragment::class.java)
            }
        }
        viewModel.navigateEvent.observe(this) { event ->
            when (event) {
                KeysBackupRestoreSharedViewModel.NAVIGATE_TO_RECOVER_WITH_KEY -> show(KeysBackupRestoreFromKeyFragment::class.java)
                KeysBackupRestoreSharedViewModel.NAVIGATE_TO_SUCCESS -> show(KeysBackupRestoreSuccessFragment::class.java)
                KeysBackupRestoreSharedViewModel.NAVIGATE_FAILED_TO_LOAD_KEYS -> finish()
            }
        }
        // Only a fresh start fetches. After recreation the view model keeps its LiveData, and the
        // observers above get their last values again.
        if (savedInstanceState == null) viewModel.getLatestVersion()
    }

    private fun show(fragmentClass: Class<out Fragment>) {
        // Skips the replace when that screen is already shown, as happens when an observer gets
        // its last value again after recreation.
        if (supportFragmentManager.findFragmentById(android.R.id.content)?.javaClass == fragmentClass) return
        supportFragmentManager.commit { replace(android.R.id.content, fragmentClass, null) }
    }
}

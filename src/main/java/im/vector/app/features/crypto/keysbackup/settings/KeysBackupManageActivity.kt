package im.vector.app.features.crypto.keysbackup.settings

import android.os.Bundle
import im.vector.app.features.devtools.Hilt_RoomDevToolActivity
import im.voyage.app.R

/**
 * Holds the key backup's manage screen: its version and state, deleting it and setting up a new one.
 */
class KeysBackupManageActivity : Hilt_RoomDevToolActivity(3) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_activity_keys_backup_manage)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.simpleFragmentContainer, KeysBackupSettingsFragment()).commit()
        }
    }
}

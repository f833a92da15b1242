package im.vector.app.features.crypto.keysbackup.setup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import im.vector.app.features.crypto.keys.KeysExporter
import im.vector.app.features.devtools.Hilt_RoomDevToolActivity
import im.voyage.app.R

/**
 * Sets up the server-side backup of the room keys in three steps; finishes with RESULT_OK once
 * the backup exists and its recovery key was shown.
 */
@AndroidEntryPoint
class KeysBackupSetupActivity : Hilt_RoomDevToolActivity(4) {

    /** Exports the room keys to a file, for the manual export of step 1. */
    lateinit var keysExporter: KeysExporter

    private val viewModel by lazy { ViewModelProvider(this)[KeysBackupSetupSharedViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) show(KeysBackupSetupStep1Fragment())
        viewModel.navigateEvent.observe(this) { event ->
            when (event) {
                KeysBackupSetupSharedViewModel.NAVIGATE_TO_STEP_2 -> show(KeysBackupSetupStep2Fragment())
                KeysBackupSetupSharedViewModel.NAVIGATE_TO_STEP_3 -> show(KeysBackupSetupStep3Fragment())
                KeysBackupSetupSharedViewModel.NAVIGATE_FINISH -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
        viewModel.isCreatingBackupVersion.observe(this) { views.simpleActivityWaitingView.isVisible = it }
        viewModel.creatingBackupError.observe(this) { failure ->
            failure ?: return@observe
            MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.dialog_title_error)
                    .setMessage(errorFormatter.toHumanReadable(failure))
                    .setPositiveButton(R.string.ok, null)
                    .show()
        }
    }

    /** Makes the backup of the active session from [passphrase], or from a recovery key alone when null. */
    fun createBackup(passphrase: String?) {
        viewModel.prepareRecoveryKey(activeSessionHolder.getActiveSession().cryptoService().keysBackupService(), passphrase)
    }

    private fun show(fragment: Fragment) {
        val current = supportFragmentManager.findFragmentById(views.simpleFragmentContainer.id)
        if (current?.javaClass == fragment.javaClass) return
        val transaction = supportFragmentManager.beginTransaction()
                .replace(views.simpleFragmentContainer.id, fragment)
        if (current != null) transaction.addToBackStack(null)
        transaction.commit()
    }

    companion object {
        fun intent(context: Context) = Intent(context, KeysBackupSetupActivity::class.java)
    }
}

package im.vector.app.features.workers.signout

import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.EntryPoints
import im.vector.app.core.di.SingletonEntryPoint
import im.vector.app.features.MainActivity
import im.vector.app.features.MainActivityArgs
import im.voyage.app.R

/**
 * Signs the active account out from a screen: after the user confirmed (unless
 * [perform]'s skipConfirmation), the app starts again and drops the session's credentials.
 * While the room keys are not backed up, the confirmation is [SignOutBottomSheetDialogFragment].
 */
class SignOutUiWorker(private val activity: FragmentActivity) {

    fun perform(skipConfirmation: Boolean) {
        if (skipConfirmation) {
            doSignOut()
            return
        }
        val session = EntryPoints.get(activity.applicationContext, SingletonEntryPoint::class.java).activeSessionHolder().getSafeActiveSession()
        if (session != null && !session.cryptoService().keysBackupService().state.isEnabled) {
            SignOutBottomSheetDialogFragment.newInstance()
                    .apply { onSignOut = { doSignOut() } }
                    .show(activity.supportFragmentManager, "SignOutBottomSheetDialogFragment")
            return
        }
        MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.action_sign_out)
                .setMessage(R.string.action_sign_out_confirmation_simple)
                .setPositiveButton(R.string.action_sign_out) { _, _ -> doSignOut() }
                .setNegativeButton(R.string.action_cancel, null)
                .show()
    }

    private fun doSignOut() {
        MainActivity.restartApp(activity, MainActivityArgs(false, true, false, false, false, false, false))
    }
}

/*
 * Runs the password change behind the change-password dialog's confirm action. It reads both
 * fields, hides the keyboard and locks the dialog, then calls the account service in the
 * fragment's lifecycle scope. The result is applied only while the fragment is still added, and
 * the lock is lifted before the outcome shows. Because runCatching wraps the call, any exception
 * it throws ends in the same wrong-current-password message on the old-password field.
 */
package im.vector.app.features.settings

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import im.vector.app.core.extensions.hideKeyboard
import im.vector.app.databinding.DialogChangePasswordBinding
import im.voyage.app.R
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.internal.session.DefaultSession

/**
 * The change-password button: changes the password with the old one, the buttons and fields
 * locked while the server answers. The dialog closes on success; a failure marks the old
 * password as wrong.
 */
class PasswordUpdateListener(
        private val binding: DialogChangePasswordBinding,
        private val group: ViewGroup,
        private val fragment: VectorSettingsGeneralFragment,
        private val positiveButton: Button,
        private val negativeButton: Button,
        private val dialog: AlertDialog,
        private val activity: FragmentActivity,
) : () -> Unit {
    override fun invoke() {
        // Both texts are read before locking, so the values sent are the ones present at the
        // click.
        val oldPwd = binding.changePasswordOldPwdText.text.toString()
        val newPwd = binding.changePasswordNewPwdText.text.toString()
        group.hideKeyboard()
        setLocked(true)
        // The fragment's lifecycleScope is cancelled when the fragment is destroyed, so a late
        // answer does not touch a dead screen.
        fragment.lifecycleScope.launch {
            val result = runCatching { (fragment.session as DefaultSession).accountService().changePassword(oldPwd, newPwd) }
            // If the fragment was detached while waiting, nothing is unlocked or shown and the
            // dialog keeps its locked state.
            if (!fragment.isAdded) return@launch
            // Unlocking comes before the fold so that, after a failure, the user can correct the
            // old password and retry.
            setLocked(false)
            result.fold(
                    {
                        dialog.dismiss()
                        Toast.makeText(activity, R.string.settings_password_updated, Toast.LENGTH_LONG).show()
                    },
                    { binding.changePasswordOldPwdTil.error = fragment.getString(R.string.settings_fail_to_update_password_invalid_current_password) }
            )
        }
    }

    /**
     * Shows or hides the loader and toggles all four controls together; locked shows the spinner
     * and disables both buttons and both fields.
     */
    private fun setLocked(locked: Boolean) {
        binding.changePasswordLoader.visibility = if (locked) View.VISIBLE else View.GONE
        positiveButton.isEnabled = !locked
        negativeButton.isEnabled = !locked
        binding.changePasswordOldPwdText.isEnabled = !locked
        binding.changePasswordNewPwdText.isEnabled = !locked
    }
}

package im.vector.app.features.settings

import android.content.DialogInterface
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import im.vector.app.databinding.DialogChangePasswordBinding

class VectorSettingsGeneralFragmentShowListener(private val dialog: AlertDialog, private val binding: DialogChangePasswordBinding, private val fragment: VectorSettingsGeneralFragment, private val group: ViewGroup, private val activity: FragmentActivity) : DialogInterface.OnShowListener {
    /**
     * The dialog buttons exist only once the dialog is shown, so they are wired up here.
     */
    override fun onShow(dialogInterface: DialogInterface?) {
        val posBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        val negBtn = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        // disable the ok button while there is no old pwd
        posBtn.isEnabled = false
        // check if there is something to update it
        binding.changePasswordOldPwdText.addTextChangedListener(PasswordTextWatcher(binding, posBtn, 0))
        // check if there is something to update it
        binding.changePasswordNewPwdText.addTextChangedListener(PasswordTextWatcher(binding, posBtn, 1))
        // Clicks on the positive button go through the fragment's debounce, so repeated taps are
        // filtered.
        fragment.debouncedClicks(posBtn, PasswordUpdateListener(binding, group, fragment, posBtn, negBtn, dialog, activity))
    }
}

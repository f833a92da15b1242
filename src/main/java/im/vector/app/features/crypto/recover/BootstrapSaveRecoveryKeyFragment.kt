/*
 * Shows the new security key and lets the user copy it to the clipboard or send it to another app.
 * The key is read from the bottom sheet's view model state. Continue sends SaveKeyDone, which ends
 * the step.
 */
package im.vector.app.features.crypto.recover

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.databinding.FragmentBootstrapSaveKeyBinding
import im.voyage.app.R

/** The new security key, to copy or share before going on. */
class BootstrapSaveRecoveryKeyFragment : Hilt_BootstrapSaveRecoveryKeyFragment<FragmentBootstrapSaveKeyBinding>() {

    /**
     * The view model of the parent bottom sheet.
     */
    private val sharedViewModel: BootstrapSharedViewModel by parentFragmentViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentBootstrapSaveKeyBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.recoveryCopy.setOnClickListener {
            // The latest state is read on each tap. With no key yet, the tap does nothing.
            val key = withState(sharedViewModel) { it.recoveryKey } ?: return@setOnClickListener
            (requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("", key))
            Toast.makeText(requireContext(), R.string.recovery_key_copied, Toast.LENGTH_SHORT).show()
        }
        views.recoveryShare.setOnClickListener {
            // Reads the key the same way copy does and also does nothing while it is null.
            val key = withState(sharedViewModel) { it.recoveryKey } ?: return@setOnClickListener
            // Sends the key as plain text through the system chooser, with a null chooser title.
            startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, key), null))
        }
        views.recoveryContinue.setOnClickListener { sharedViewModel.handle(BootstrapActions.SaveKeyDone) }
    }

    /**
     * Runs on every state change. A null key shows an empty text.
     */
    override fun invalidate() = withState(sharedViewModel) { state ->
        views.bootstrapRecoveryKeyText.text = state.recoveryKey
    }
}

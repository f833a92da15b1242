/*
 * Hosts the recovery set-up in a bottom sheet. Each time the state changes, invalidate maps the
 * view model's step to one child fragment and swaps it in. The back key is routed to the view
 * model as GoBack. Dismiss and ModalError events close the sheet or show an error dialog. show
 * passes the SetupMode as the Mavericks argument that the view model's state is built from.
 */
package im.vector.app.features.crypto.recover

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import im.vector.app.databinding.BottomSheetBootstrapBinding
import im.voyage.app.R

/**
 * Hosts the recovery set-up: one child fragment for each step of [BootstrapSharedViewModel].
 */
class BootstrapBottomSheet : Hilt_BootstrapBottomSheet<BottomSheetBootstrapBinding>() {

    /**
     * Scoped to this sheet, and shared with the children through parentFragmentViewModel.
     */
    private val viewModel: BootstrapSharedViewModel by fragmentViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = BottomSheetBootstrapBinding.inflate(inflater, container, false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        // Touches outside do not close the sheet. Leaving goes through the back key or a Dismiss
        // event.
        setCanceledOnTouchOutside(false)
        // Only the back key's up event is consumed and sent as GoBack. Its down event and every
        // other key go on to the default handling.
        setOnKeyListener { _, keyCode, event ->
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.action == android.view.KeyEvent.ACTION_UP) {
                viewModel.handle(BootstrapActions.GoBack)
                true
            } else {
                false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.bootstrapTitleText.setText(R.string.bootstrap_title)
        // The error dialog's OK button only closes the dialog, and the step stays the same.
        viewModel.observeViewEvents { event ->
            when (event) {
                is BootstrapViewEvents.Dismiss -> dismiss()
                is BootstrapViewEvents.ModalError -> MaterialAlertDialogBuilder(requireActivity())
                        .setTitle(R.string.dialog_title_error)
                        .setMessage(event.error)
                        .setPositiveButton(R.string.ok, null)
                        .show()
            }
        }
    }

    /**
     * Runs on every state change. While Initializing the sheet cannot be cancelled, and it can be
     * cancelled in every other step.
     */
    override fun invalidate() = withState(viewModel) { state ->
        isCancelable = state.step !is BootstrapStep.Initializing
        val fragmentClass: Class<out Fragment> = when (state.step) {
            BootstrapStep.CheckingMigration, BootstrapStep.Initializing -> BootstrapWaitingFragment::class.java
            BootstrapStep.GetBackupSecretForMigration -> BootstrapMigrateBackupFragment::class.java
            is BootstrapStep.FirstForm -> BootstrapSetupRecoveryKeyFragment::class.java
            BootstrapStep.SetupPassphrase -> BootstrapEnterPassphraseFragment::class.java
            BootstrapStep.ConfirmPassphrase -> BootstrapConfirmPassphraseFragment::class.java
            is BootstrapStep.AccountReAuth -> BootstrapReAuthFragment::class.java
            is BootstrapStep.SaveRecoveryKey -> BootstrapSaveRecoveryKeyFragment::class.java
            BootstrapStep.DoneSuccess -> BootstrapConclusionFragment::class.java
            is BootstrapStep.Error -> BootstrapErrorFragment::class.java
        }
        val container = views.bottomSheetFragmentContainer.id
        // The fragment is replaced only when the class changes. State updates within a step
        // therefore keep the current fragment and what the user has typed.
        if (childFragmentManager.findFragmentById(container)?.javaClass != fragmentClass) {
            childFragmentManager.commit { replace(container, fragmentClass, null) }
        }
    }

    companion object {
        /**
         * Mavericks builds the view model's initial state from the argument stored under KEY_ARG,
         * so the mode must be placed there before show.
         */
        fun show(fragmentManager: FragmentManager, mode: SetupMode): BootstrapBottomSheet =
                BootstrapBottomSheet().apply {
                    isCancelable = true
                    arguments = Bundle().apply { putSerializable(Mavericks.KEY_ARG, mode) }
                }.also { it.show(fragmentManager, "BootstrapBottomSheet") }
    }
}

/*
 * Asks the user to confirm a full reset. Reset makes the view model post ShowResetBootstrap to the
 * activity. Cancel is handled as Back, which returns to the entry step.
 */
package im.vector.app.features.crypto.quads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.mvrx.activityViewModel
import im.vector.app.databinding.FragmentSsssResetAllBinding

/** Resetting everything, for a user who has lost both the security phrase and the key. */
class SharedSecuredStorageResetAllFragment : Hilt_SharedSecuredStorageResetAllFragment<FragmentSsssResetAllBinding>() {

    /**
     * The shared view model from the activity.
     */
    private val sharedViewModel: SharedSecureStorageViewModel by activityViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentSsssResetAllBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.ssssResetButtonReset.setOnClickListener { sharedViewModel.handle(SharedSecureStorageAction.DoResetAll) }
        // Back from ResetAll always returns to EnterPassphrase or EnterKey, depending on
        // hasPassphrase, and never dismisses.
        views.ssssResetButtonCancel.setOnClickListener { sharedViewModel.handle(SharedSecureStorageAction.Back) }
    }
}

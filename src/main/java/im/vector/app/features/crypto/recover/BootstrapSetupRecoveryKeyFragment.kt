/*
 * Offers the two ways to protect the recovery set-up and turns the user's choice into a Start
 * action on the view model shared with the parent sheet, which decides the next step.
 */
package im.vector.app.features.crypto.recover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.mvrx.parentFragmentViewModel
import im.vector.app.databinding.FragmentBootstrapSetupRecoveryBinding

/** The first form: a security phrase to choose, or a generated security key. */
class BootstrapSetupRecoveryKeyFragment : Hilt_BootstrapSetupRecoveryKeyFragment<FragmentBootstrapSetupRecoveryBinding>() {

    private val sharedViewModel: BootstrapSharedViewModel by parentFragmentViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentBootstrapSetupRecoveryBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A phrase leads to phrase entry, while the security key starts the set-up at once with a
        // generated key.
        views.bootstrapSetupSecureUsePassphrase.setOnClickListener { sharedViewModel.handle(BootstrapActions.Start(userWantsToEnterPassphrase = true)) }
        views.bootstrapSetupSecureUseSecurityKey.setOnClickListener { sharedViewModel.handle(BootstrapActions.Start(userWantsToEnterPassphrase = false)) }
    }
}

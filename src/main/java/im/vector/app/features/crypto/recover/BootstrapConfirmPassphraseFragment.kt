/*
 * Asks for the security phrase a second time. Submit sends the text as DoInitialize to the bottom
 * sheet's view model, which decides the next step.
 */
package im.vector.app.features.crypto.recover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.mvrx.parentFragmentViewModel
import im.vector.app.databinding.FragmentBootstrapConfirmPassphraseBinding

/** The security phrase again, to confirm it. */
class BootstrapConfirmPassphraseFragment : Hilt_BootstrapConfirmPassphraseFragment<FragmentBootstrapConfirmPassphraseBinding>() {

    private val sharedViewModel: BootstrapSharedViewModel by parentFragmentViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentBootstrapConfirmPassphraseBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.bootstrapSubmit.setOnClickListener {
            // Null text becomes "". The text is not trimmed, so it is sent exactly as typed.
            sharedViewModel.handle(BootstrapActions.DoInitialize(views.ssssPassphraseEnterEdittext.text?.toString().orEmpty()))
        }
    }
}

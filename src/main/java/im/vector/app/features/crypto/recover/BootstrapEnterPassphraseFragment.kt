/*
 * Asks for a new security phrase. Submit sends the text as GoToConfirmPassphrase to the bottom
 * sheet's view model, which leads to the confirm step.
 */
package im.vector.app.features.crypto.recover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.mvrx.parentFragmentViewModel
import im.vector.app.databinding.FragmentBootstrapEnterPassphraseBinding
import im.vector.app.features.settings.VectorLocaleProvider
import im.voyage.app.R

/** The security phrase to choose. */
class BootstrapEnterPassphraseFragment : Hilt_BootstrapEnterPassphraseFragment<FragmentBootstrapEnterPassphraseBinding>() {

    lateinit var vectorLocale: VectorLocaleProvider

    /**
     * The view model of the parent bottom sheet, shared with the other steps.
     */
    private val sharedViewModel: BootstrapSharedViewModel by parentFragmentViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentBootstrapEnterPassphraseBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set from code, so the text does not come from the layout.
        views.bootstrapDescriptionText.setText(R.string.bootstrap_enter_passphrase)
        views.bootstrapSubmit.setOnClickListener {
            // Null text becomes "". The text is sent as typed, and any checks happen in the view
            // model.
            sharedViewModel.handle(BootstrapActions.GoToConfirmPassphrase(views.ssssPassphraseEnterEdittext.text?.toString().orEmpty()))
        }
    }
}

/*
 * Asks for the account password when the set-up needs the user to authenticate again. The buttons
 * send PasswordAuthDone or ReAuthCancelled to the bottom sheet's view model. invalidate shows the
 * failure text of the AccountReAuth step.
 */
package im.vector.app.features.crypto.recover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.databinding.FragmentBootstrapReauthBinding

/** The account password, when the server wants the user to authenticate again. */
class BootstrapReAuthFragment : Hilt_BootstrapReAuthFragment<FragmentBootstrapReauthBinding>() {

    /**
     * The view model of the parent bottom sheet.
     */
    private val sharedViewModel: BootstrapSharedViewModel by parentFragmentViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentBootstrapReauthBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.bootstrapRetryButton.setOnClickListener {
            // Null text becomes "". The password is not trimmed.
            sharedViewModel.handle(BootstrapActions.PasswordAuthDone(views.reAuthPasswordEditText.text?.toString().orEmpty()))
        }
        views.bootstrapCancelButton.setOnClickListener { sharedViewModel.handle(BootstrapActions.ReAuthCancelled) }
    }

    /**
     * The failure text is updated only when the step carries one, so a null failure leaves the
     * text already shown.
     */
    override fun invalidate() = withState(sharedViewModel) { state ->
        (state.step as? BootstrapStep.AccountReAuth)?.failure?.let { views.reAuthFailureText.text = it }
        // Makes the lambda return Unit, because invalidate returns Unit.
        Unit
    }
}

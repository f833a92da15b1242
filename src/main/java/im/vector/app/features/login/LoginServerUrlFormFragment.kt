/*
 * Takes a homeserver address typed by the user, hands it to the shared login view model, and opens
 * the sign-in screen when the model reports that the server's login flow was read. The submit
 * button is turned off while that request runs, and errors are shown under the address field.
 */
package im.vector.app.features.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.mvrx.Loading
import im.vector.app.core.extensions.submitOnDone
import im.vector.app.core.resources.BuildMeta
import im.vector.app.databinding.FragmentLoginServerUrlFormBinding
import im.voyage.app.R
import javax.inject.Inject

/** Asks for the address of another homeserver; once its login flow is read, the sign-in screen opens. */
class LoginServerUrlFormFragment : Hilt_LoginServerUrlFormFragment<FragmentLoginServerUrlFormBinding>() {

    @Inject lateinit var buildMeta: BuildMeta

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentLoginServerUrlFormBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.loginServerUrlFormSubmit.setOnClickListener { submit() }
        views.loginServerUrlFormHomeServerUrl.setOnEditorActionListener(submitOnDone())
        // Only OnLoginFlowRetrieved moves on; other events are ignored here.
        loginViewModel.observeViewEvents {
            if (it is LoginViewEvents.OnLoginFlowRetrieved) openScreen(LoginFragment::class.java)
        }
    }

    fun submit() {
        val url = views.loginServerUrlFormHomeServerUrl.text.toString().trim()
        // Input of only spaces trims to empty and is rejected here, without reaching the view
        // model.
        if (url.isEmpty()) {
            views.loginServerUrlFormHomeServerUrlTil.error = getString(R.string.login_error_invalid_home_server)
            return
        }
        views.loginServerUrlFormHomeServerUrlTil.error = null
        loginViewModel.handle(LoginAction.UpdateHomeServer(url))
    }

    override fun onError(throwable: Throwable) {
        views.loginServerUrlFormHomeServerUrlTil.error = throwable.localizedMessage
    }

    override fun updateWithState(state: LoginViewState) {
        // Off while the flow request is loading, so repeated taps cannot start a second request.
        views.loginServerUrlFormSubmit.isEnabled = state.asyncHomeServerLoginFlowRequest !is Loading
    }
}

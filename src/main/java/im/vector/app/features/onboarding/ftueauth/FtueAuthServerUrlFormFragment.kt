/*
 * Older homeserver form. Submit clears the old error and sends the trimmed address as a
 * HomeServerChange action. A failure's localizedMessage is shown on the address field's layout,
 * and a null message clears it.
 */
package im.vector.app.features.onboarding.ftueauth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import im.vector.app.databinding.FragmentLoginServerUrlFormBinding
import im.vector.app.features.onboarding.OnboardingAction

/** The older form asking for the homeserver's address. */
class FtueAuthServerUrlFormFragment : Hilt_FtueAuthServerUrlFormFragment<FragmentLoginServerUrlFormBinding>() {

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentLoginServerUrlFormBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.loginServerUrlFormSubmit.setOnClickListener {
            views.loginServerUrlFormHomeServerUrlTil.error = null
            // Trimming drops stray spaces, for example around a pasted address. An empty field
            // still sends an empty string.
            viewModel.handle(OnboardingAction.HomeServerChange(views.loginServerUrlFormHomeServerUrl.text.toString().trim()))
        }
    }

    override fun onError(throwable: Throwable) {
        views.loginServerUrlFormHomeServerUrlTil.error = throwable.localizedMessage
    }
}

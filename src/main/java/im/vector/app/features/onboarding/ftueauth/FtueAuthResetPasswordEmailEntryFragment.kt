/*
 * On submit, sends the trimmed address as a ResetPassword action. Any failure is shown under the
 * input, turned into readable text by DefaultErrorFormatter.
 */
package im.vector.app.features.onboarding.ftueauth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import im.vector.app.core.error.DefaultErrorFormatter
import im.vector.app.core.resources.StringProvider
import im.vector.app.databinding.FragmentFtueResetPasswordEmailInputBinding
import im.vector.app.features.onboarding.OnboardingAction

/** Asks for the address that the link to choose a new password goes to. */
class FtueAuthResetPasswordEmailEntryFragment : Hilt_FtueAuthResetPasswordEmailEntryFragment<FragmentFtueResetPasswordEmailInputBinding>() {

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentFtueResetPasswordEmailInputBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.emailEntrySubmit.setOnClickListener {
            // Clears the previous error before each attempt, so an old message does not stay
            // beside a new try.
            views.emailEntryInput.error = null
            viewModel.handle(OnboardingAction.ResetPassword(views.emailEntryInput.editText!!.text.toString().trim()))
        }
    }

    override fun onError(throwable: Throwable) {
        // Builds a new formatter over the fragment's resources for each error. The older reset
        // form instead shows localizedMessage as it is.
        views.emailEntryInput.error = DefaultErrorFormatter(StringProvider(resources)).toHumanReadable(throwable)
    }
}

/*
 * Lets the user type an identity server address and hands it to the view model, either on submit
 * or on the keyboard's done action. The view model's events then drive the screen. Loading clears
 * the old error and shows a dialog, and a changed server pops back to the previous screen. Terms
 * still to accept open the review activity, and any result from it also pops back. A failure shows
 * the formatted error under the field.
 */
package im.vector.app.features.discovery.change

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.airbnb.mvrx.fragmentViewModel
import im.vector.app.core.error.DefaultErrorFormatter
import im.vector.app.core.extensions.useCustomIdentityServerOnDone
import im.vector.app.core.resources.StringProvider
import im.vector.app.databinding.FragmentSetIdentityServerBinding
import im.vector.app.features.terms.ReviewTermsActivity
import org.gallarel.android.sdk.api.session.terms.`TermsService$ServiceType`

/** Asks for the address of an identity server and sets it on the session; once set (and its terms reviewed, when it has new ones), back to the discovery settings. */
class SetIdentityServerFragment : Hilt_SetIdentityServerFragment<FragmentSetIdentityServerBinding>() {

    /**
     * Scoped to this fragment, so each new picker starts from fresh state.
     */
    val viewModel: SetIdentityServerViewModel by fragmentViewModel()

    /** Back to the discovery settings once the server's terms have been reviewed. */
    private val termsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { parentFragmentManager.popBackStack() }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentSetIdentityServerBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.identityServerSetDefaultAlternativeTextInput.setOnEditorActionListener(useCustomIdentityServerOnDone())
        views.identityServerSetDefaultSubmit.setOnClickListener {
            viewModel.handle(SetIdentityServerAction.UseCustomIdentityServer(views.identityServerSetDefaultAlternativeTextInput.text.toString()))
        }
        viewModel.observeViewEvents {
            when (it) {
                SetIdentityServerViewEvents.Loading -> {
                    // Cleared first so that an error from an earlier attempt is not shown while
                    // the new one runs.
                    views.identityServerSetDefaultAlternativeTil.error = null
                    showLoadingDialog()
                }
                is SetIdentityServerViewEvents.IdentityServerChanged -> {
                    dismissLoadingDialog()
                    parentFragmentManager.popBackStack()
                }
                is SetIdentityServerViewEvents.ShowTerms -> {
                    dismissLoadingDialog()
                    // The event's URL and token, which may be null, go to the review activity
                    // along with the service type; whatever it returns pops back through
                    // termsLauncher.
                    termsLauncher.launch(ReviewTermsActivity.intent(requireContext(), `TermsService$ServiceType`.IdentityService, it.identityServerUrl, it.token))
                }
                is SetIdentityServerViewEvents.Failure -> {
                    dismissLoadingDialog()
                    // The formatter, built on this fragment's resources, turns the throwable into
                    // text set as the field's error after the dialog from Loading is dismissed.
                    views.identityServerSetDefaultAlternativeTil.error = DefaultErrorFormatter(StringProvider(resources)).toHumanReadable(it.throwable)
                }
            }
        }
    }
}

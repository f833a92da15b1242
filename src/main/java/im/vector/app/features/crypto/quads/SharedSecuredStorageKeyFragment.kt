/*
 * Shows the security key entry. Submit sends the typed text to the view model that the activity
 * shares. Forgot sends the user to the reset step. Only KeyInlineError events are shown, and they
 * appear under the field.
 */
package im.vector.app.features.crypto.quads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.mvrx.activityViewModel
import im.vector.app.databinding.FragmentSsssAccessFromKeyBinding

/** The security key, to open secret storage. */
class SharedSecuredStorageKeyFragment : Hilt_SharedSecuredStorageKeyFragment<FragmentSsssAccessFromKeyBinding>() {

    /**
     * Scoped to the activity, so this is the same instance the passphrase and reset fragments use.
     */
    private val sharedViewModel: SharedSecureStorageViewModel by activityViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentSsssAccessFromKeyBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.ssssKeySubmit.setOnClickListener {
            // The old error is cleared first, so the field shows only the result of this attempt.
            views.ssssKeyEnterTil.error = null
            // Empty or null text is sent as "". unlock then reports it as an invalid key.
            sharedViewModel.handle(SharedSecureStorageAction.SubmitKey(views.ssssKeyEnterEdittext.text?.toString().orEmpty()))
        }
        views.ssssKeyReset.setOnClickListener { sharedViewModel.handle(SharedSecureStorageAction.ForgotResetAll) }
        // Other event types are ignored here and left to the activity.
        sharedViewModel.observeViewEvents { event ->
            if (event is SharedSecureStorageViewEvent.KeyInlineError) views.ssssKeyEnterTil.error = event.message
        }
    }
}

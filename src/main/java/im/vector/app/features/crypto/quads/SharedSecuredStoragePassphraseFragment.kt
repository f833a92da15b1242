/*
 * Shows the security phrase entry. Submit sends the phrase to the view model the activity shares.
 * The user can also switch to the key step or go to the reset step. Errors from unlock come back
 * as KeyInlineError and show on the phrase field.
 */
package im.vector.app.features.crypto.quads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.mvrx.activityViewModel
import im.vector.app.databinding.FragmentSsssAccessFromPassphraseBinding

/** The security phrase, to open secret storage; or the security key instead. */
class SharedSecuredStoragePassphraseFragment : Hilt_SharedSecuredStoragePassphraseFragment<FragmentSsssAccessFromPassphraseBinding>() {

    /**
     * Scoped to the activity and shared with the key and reset fragments.
     */
    private val sharedViewModel: SharedSecureStorageViewModel by activityViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentSsssAccessFromPassphraseBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.ssssPassphraseSubmit.setOnClickListener {
            // Clears the previous failure before a new attempt starts.
            views.ssssPassphraseEnterTil.error = null
            // Null text becomes "". The phrase is not trimmed, so surrounding spaces are part of
            // it.
            sharedViewModel.handle(SharedSecureStorageAction.SubmitPassphrase(views.ssssPassphraseEnterEdittext.text?.toString().orEmpty()))
        }
        // Moves to EnterKey. Back from there returns here, because this step exists only when
        // hasPassphrase is true.
        views.ssssPassphraseUseKey.setOnClickListener { sharedViewModel.handle(SharedSecureStorageAction.UseKey) }
        views.ssssPassphraseReset.setOnClickListener { sharedViewModel.handle(SharedSecureStorageAction.ForgotResetAll) }
        // Only inline errors matter to this fragment.
        sharedViewModel.observeViewEvents { event ->
            if (event is SharedSecureStorageViewEvent.KeyInlineError) views.ssssPassphraseEnterTil.error = event.message
        }
    }
}

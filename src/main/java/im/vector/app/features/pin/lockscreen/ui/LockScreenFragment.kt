/*
 * Hosts the PIN entry. Each text change in the code field is checked against the configured
 * length, and a full code goes to the view model as PinCodeEntered. The view model answers with
 * one-shot events, and the fragment acts on each of them: it clears the field, sets the subtitle
 * and reports to lockScreenListener. invalidate sets the title from the state's mode and pending
 * new code. The host must set lockScreenConfiguration before the view model is first built,
 * because the view model reads it from this fragment for its initial state.
 */
package im.vector.app.features.pin.lockscreen.ui

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.core.platform.SimpleTextWatcher
import im.vector.app.core.platform.VectorBaseFragment
import im.vector.app.databinding.FragmentLockScreenBinding
import im.vector.app.features.pin.lockscreen.configuration.LockScreenConfiguration
import im.vector.app.features.pin.lockscreen.configuration.LockScreenMode
import im.voyage.app.R

/**
 * The lock screen: the code is entered in one field and taken once it has the configured length;
 * what comes of it reaches [lockScreenListener].
 */
class LockScreenFragment : VectorBaseFragment<FragmentLockScreenBinding>() {

    /**
     * The view model copies this into its state when it is built, so a later assignment does not
     * reach an existing view model.
     */
    var lockScreenConfiguration = LockScreenConfiguration()
    var lockScreenListener: LockScreenListener? = null

    private val viewModel: LockScreenViewModel by fragmentViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentLockScreenBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.lockScreenCodeView.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                // The code is sent only on an exact length match. With a length of 4, the fourth
                // digit sends it, and the field emptying back to zero sends nothing.
                if (editable.length == lockScreenConfiguration.pinCodeLength) viewModel.handle(LockScreenAction.PinCodeEntered(editable.toString()))
            }
        })
        // The field is emptied before each event is handled, so a fresh code can be typed whatever
        // the outcome.
        viewModel.observeViewEvents { event ->
            views.lockScreenCodeView.text.clear()
            when (event) {
                is LockScreenViewEvent.ClearPinCode ->
                    views.lockScreenSubtitle.text = if (event.confirmationFailed) getString(R.string.lock_screen_codes_do_not_match) else null
                LockScreenViewEvent.CodeCreationComplete -> lockScreenListener?.onPinCodeCreated()
                LockScreenViewEvent.AuthSuccessful -> lockScreenListener?.onAuthenticated()
                is LockScreenViewEvent.AuthFailure -> {
                    views.lockScreenSubtitle.setText(R.string.lock_screen_wrong_pin)
                    lockScreenListener?.onAuthenticationFailure(event.remainingAttempts)
                }
            }
        }
    }

    override fun invalidate() = withState(viewModel) { state ->
        val configuration = state.lockScreenConfiguration
        views.lockScreenTitle.text = when {
            // In VERIFY mode a configured title takes precedence over the default. In CREATE mode
            // a null newCode marks the first entry and a non-null one the confirmation.
            configuration.mode == LockScreenMode.VERIFY -> configuration.title ?: getString(R.string.lock_screen_enter_pin)
            state.newCode == null -> configuration.newCodeTitle ?: getString(R.string.lock_screen_create_pin)
            else -> configuration.newCodeConfirmationTitle ?: getString(R.string.lock_screen_confirm_pin)
        }
    }
}

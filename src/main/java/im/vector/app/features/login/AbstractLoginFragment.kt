package im.vector.app.features.login

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import im.vector.app.core.platform.VectorBaseFragment
import im.voyage.app.R

/**
 * Base of the screens of [LoginActivity]: they share the activity's [LoginViewModel]; a failure
 * reaches [onError], the state [updateWithState].
 */
abstract class AbstractLoginFragment<VB : ViewBinding> : VectorBaseFragment<VB>() {

    protected val loginViewModel: LoginViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loginViewModel.observeViewEvents {
            if (it is LoginViewEvents.Failure) onError(it.throwable)
        }
    }

    open fun onError(throwable: Throwable) {
        displayErrorDialog(throwable)
    }

    override fun invalidate() = withState(loginViewModel) { state ->
        updateWithState(state)
    }

    open fun updateWithState(state: LoginViewState) = Unit

    /** Shows the next screen of the flow in the activity's container, back returning here. */
    protected fun openScreen(screen: Class<out Fragment>) {
        parentFragmentManager.beginTransaction()
                .replace(R.id.loginFragmentContainer, screen, null)
                .addToBackStack(null)
                .commit()
    }
}

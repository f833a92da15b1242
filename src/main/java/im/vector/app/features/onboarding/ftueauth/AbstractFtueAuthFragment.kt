/*
 * Gives each sign-in and sign-up screen one view model, shared through the activity. Only Failure
 * events are forwarded, to an overridable onError whose default is an error dialog. On every
 * Mavericks invalidate, the current state is passed to updateWithState, which screens override to
 * render.
 */
package im.vector.app.features.onboarding.ftueauth

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import im.vector.app.core.platform.VectorBaseFragment
import im.vector.app.features.onboarding.OnboardingViewEvents
import im.vector.app.features.onboarding.OnboardingViewModel
import im.vector.app.features.onboarding.OnboardingViewState

/**
 * Base of the sign-in and sign-up screens: they share the activity's [OnboardingViewModel]; a
 * failure reaches [onError], the loading state [updateWithState].
 */
abstract class AbstractFtueAuthFragment<VB : ViewBinding> : VectorBaseFragment<VB>() {

    protected val viewModel: OnboardingViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.observeViewEvents {
            // Events other than Failure are not handled by this base class.
            if (it is OnboardingViewEvents.Failure) onError(it.throwable)
        }
    }

    open fun onError(throwable: Throwable) {
        displayErrorDialog(throwable)
    }

    override fun invalidate() = withState(viewModel) { state ->
        updateWithState(state)
    }

    open fun updateWithState(state: OnboardingViewState) = Unit
}

package im.vector.app.features.signout.soft

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import im.vector.app.features.MainActivity
import im.vector.app.features.MainActivityArgs
import im.vector.app.features.login.LoginActivity
import im.voyage.app.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Shown when the server ended the session (soft logout): the account signs in again and keeps its
 * data, or clears it; either way the app then starts again from [MainActivity].
 */
class SoftLogoutActivity : LoginActivity(), MavericksView {

    private val softLogoutViewModel: SoftLogoutViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.loginFragmentContainer, SoftLogoutFragment()).commit()
        }
        softLogoutViewModel.viewEvents.stream().onEach {
            if (it is `SoftLogoutViewEvents$ClearData`) {
                MainActivity.restartApp(this, MainActivityArgs(false, true, true, false, false, false, false))
                finish()
            }
        }.launchIn(lifecycleScope)
        // An activity's view model does not invalidate its view by itself.
        softLogoutViewModel.stateFlow.onEach { invalidate() }.launchIn(lifecycleScope)
    }

    override fun invalidate() = withState(softLogoutViewModel) { state ->
        if (state.asyncLoginAction is Success) {
            MainActivity.restartApp(this, MainActivityArgs(false, false, false, false, false, false, false))
            finish()
        }
    }
}

package im.vector.app.features.login

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.viewModel
import im.vector.app.databinding.ActivityLoginBinding
import im.vector.app.features.Hilt_MainActivity
import im.vector.app.features.MainActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Holds the screens that sign an account in again (the soft-logout screen extends it); once
 * signed in, the app starts again from [MainActivity].
 */
open class LoginActivity : Hilt_MainActivity(4) {

    protected val loginViewModel: LoginViewModel by viewModel()

    override fun getBinding() = ActivityLoginBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginViewModel.viewEvents.stream().onEach {
            if (it is LoginViewEvents.OnLoginDone) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }.launchIn(lifecycleScope)
    }
}

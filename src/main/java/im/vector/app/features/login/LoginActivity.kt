package im.vector.app.features.login

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.viewModel
import im.vector.app.`DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl`
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.resources.BuildMeta
import im.vector.app.core.utils.`Alerter$Companion`
import im.vector.app.core.vpn.VpnGateState
import im.vector.app.databinding.ActivityLoginBinding
import im.vector.app.features.home.room.detail.timeline.helper.MatrixItemColorProvider
import im.vector.app.features.mdm.MdmService
import im.vector.app.features.navigation.Navigator
import im.vector.app.features.pin.PinLocker
import im.vector.app.features.session.SessionListener
import im.vector.app.features.settings.VectorPreferences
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

    /**
     * What the activity's context listener (id 22) calls: fills the shared fields of the base
     * activity from the singleton component, once; the soft-logout screen inherits it.
     */
    open fun inject() {
        if (injected) return
        injected = true
        val singleton = (generatedComponent() as LoginActivity_GeneratedInjector as `DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl`).singletonCImpl
        sessionListener = singleton.sessionListenerProvider.get() as SessionListener
        pinLocker = singleton.pinLockerProvider.get() as PinLocker
        vpnGateState = singleton.vpnGateStateProvider.get() as VpnGateState
        buildMeta = singleton.providesBuildMetaProvider.get() as BuildMeta
        fontScalePreferences = singleton.fontScalePreferencesImpl()
        matrixItemColorProvider = singleton.matrixItemColorProvider.get() as MatrixItemColorProvider
        navigator = singleton.defaultNavigatorProvider.get() as Navigator
        activeSessionHolder = singleton.activeSessionHolderProvider.get() as ActiveSessionHolder
        vectorPreferences = singleton.vectorPreferencesProvider.get() as VectorPreferences
        errorFormatter = singleton.defaultErrorFormatter()
        mdmService = singleton.defaultMdmServiceProvider.get() as MdmService
        debugReceiver = `Alerter$Companion`()
    }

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

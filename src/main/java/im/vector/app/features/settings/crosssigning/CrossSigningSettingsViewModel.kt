/*
 * Reads the three cross-signing flags once, when the view model is created, and copies them into
 * state. Nothing refreshes them afterwards, so a change in trust shows only in a new instance. The
 * view model takes no actions and posts no events.
 */
package im.vector.app.features.settings.crosssigning

import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.auth.PendingAuthHandler
import im.vector.app.features.login.ReAuthHelper
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.internal.crypto.AndroidCryptoService

/** Shows the account's cross-signing state as this device's crypto store knows it. */
class CrossSigningSettingsViewModel @AssistedInject constructor(
        @Assisted initialState: CrossSigningSettingsViewState,
        private val session: Session,
        @Suppress("unused") private val reAuthHelper: ReAuthHelper,
        @Suppress("unused") private val stringProvider: StringProvider,
        @Suppress("unused") private val pendingAuthHandler: PendingAuthHandler,
) : VectorViewModel<CrossSigningSettingsViewState, Nothing, Nothing>(initialState) {

    companion object : MavericksViewModelFactory<CrossSigningSettingsViewModel, CrossSigningSettingsViewState> by hiltMavericksViewModelFactory()

    init {
        /**
         * The session's crypto service is cast to AndroidCryptoService to reach its cross-signing
         * service; any other implementation makes this cast throw ClassCastException.
         */
        val crossSigning = (session.cryptoService() as AndroidCryptoService).crossSigningService()
        /**
         * The flags map one to one: initialized gives enabled in the account, verified gives
         * trusted, and canCrossSign gives able to sign.
         */
        setState {
            copy(
                    xSigningIsEnableInAccount = crossSigning.isCrossSigningInitialized(),
                    xSigningKeysAreTrusted = crossSigning.isCrossSigningVerified(),
                    xSigningKeyCanSign = crossSigning.canCrossSign(),
            )
        }
    }
}

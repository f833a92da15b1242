package im.vector.app.features.crypto.verification.self

import com.airbnb.mvrx.MavericksViewModelFactory
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.crypto.verification.SupportedVerificationMethodsProvider
import org.gallarel.android.sdk.api.Matrix
import org.gallarel.android.sdk.api.raw.RawService
import org.gallarel.android.sdk.api.session.Session

/**
 * Verifies this device with another of the user's own devices.
 */
class SelfVerificationViewModel(
        initialState: SelfVerificationViewState,
        private val session: Session,
        private val supportedVerificationMethodsProvider: SupportedVerificationMethodsProvider,
        private val rawService: RawService,
        private val stringProvider: StringProvider,
        private val matrix: Matrix,
) : VectorViewModel<SelfVerificationViewState, UserAction, Unit>(initialState) {

    companion object : MavericksViewModelFactory<SelfVerificationViewModel, SelfVerificationViewState> by hiltMavericksViewModelFactory()
}

package im.vector.app.features.crypto.verification.user

import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.crypto.verification.SupportedVerificationMethodsProvider
import org.gallarel.android.sdk.api.Matrix
import org.gallarel.android.sdk.api.session.Session

/**
 * Verifies another user's identity.
 */
class UserVerificationViewModel(
        initialState: UserVerificationViewState,
        private val session: Session,
        private val supportedVerificationMethodsProvider: SupportedVerificationMethodsProvider,
        private val stringProvider: StringProvider,
        private val matrix: Matrix,
) : VectorViewModel<UserVerificationViewState, Unit, Unit>(initialState)

package im.vector.app.features.auth

import im.vector.app.core.platform.VectorViewModel
import org.gallarel.android.sdk.api.Matrix
import org.gallarel.android.sdk.api.session.Session

/**
 * Confirms the user's identity (password or single sign-on) for a sensitive action.
 */
class ReAuthViewModel(
        initialState: ReAuthState,
        private val session: Session,
        private val matrix: Matrix,
) : VectorViewModel<ReAuthState, Unit, Unit>(initialState)

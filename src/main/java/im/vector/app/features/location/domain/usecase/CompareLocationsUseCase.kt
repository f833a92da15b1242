package im.vector.app.features.location.domain.usecase

import org.gallarel.android.sdk.api.session.Session

/**
 * Tells whether two shared locations are the same place.
 */
class CompareLocationsUseCase(
        private val session: Session,
)

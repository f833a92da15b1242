package im.vector.app.features.terms

import im.vector.app.core.platform.VectorViewModel
import org.gallarel.android.sdk.api.session.Session

/**
 * Reviews the terms of a service.
 */
class ReviewTermsViewModel(
        initialState: ReviewTermsViewState,
        private val session: Session,
) : VectorViewModel<ReviewTermsViewState, Nothing, Nothing>(initialState)

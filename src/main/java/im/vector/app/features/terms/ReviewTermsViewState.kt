package im.vector.app.features.terms

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/** The policies of the service under review, and the state of their acceptance. */
data class ReviewTermsViewState(
        val termsArgs: ServiceTermsArgs,
        val termsList: Async<List<Term>> = Uninitialized,
        val acceptingTerms: Async<Unit> = Uninitialized,
) : MavericksState {
    constructor(args: ServiceTermsArgs) : this(termsArgs = args)
}

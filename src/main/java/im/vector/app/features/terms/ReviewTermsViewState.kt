package im.vector.app.features.terms

import com.airbnb.mvrx.MavericksState

data class ReviewTermsViewState(
        val isDummy: Boolean = true,
) : MavericksState

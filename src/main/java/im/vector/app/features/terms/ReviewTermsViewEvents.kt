package im.vector.app.features.terms

import im.vector.app.core.platform.VectorViewEvents

/** The outcome of accepting the terms. */
sealed class ReviewTermsViewEvents : VectorViewEvents {
    object Success : ReviewTermsViewEvents()
    data class Failure(val throwable: Throwable) : ReviewTermsViewEvents()
}

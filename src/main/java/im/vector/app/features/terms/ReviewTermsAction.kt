package im.vector.app.features.terms

import im.vector.app.core.platform.VectorViewModelAction

/** What the terms review asks of its view model. */
sealed class ReviewTermsAction : VectorViewModelAction {
    object LoadTerms : ReviewTermsAction()
    data class MarkTermAsAccepted(val url: String, val accepted: Boolean) : ReviewTermsAction()
    object Accept : ReviewTermsAction()
}

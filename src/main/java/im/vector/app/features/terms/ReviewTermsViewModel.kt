/*
 * Holds the review state and makes the service calls: init starts the load, which turns each
 * policy into a Term marked accepted when its url was accepted before. Ticks change only the
 * state's list; Accept sends the ticked urls with the account token and reports the outcome as a
 * view event.
 */
package im.vector.app.features.terms

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.internal.session.DefaultSession
import java.util.Locale

/**
 * Reviews the terms of a service: lists its policies, those accepted before already ticked, and
 * accepts the ticked ones once all are.
 */
class ReviewTermsViewModel @AssistedInject constructor(
        @Assisted initialState: ReviewTermsViewState,
        private val session: Session,
) : VectorViewModel<ReviewTermsViewState, ReviewTermsAction, ReviewTermsViewEvents>(initialState) {

    companion object : MavericksViewModelFactory<ReviewTermsViewModel, ReviewTermsViewState> by hiltMavericksViewModelFactory()

    private val termsService get() = (session as DefaultSession).termsService()

    init {
        loadTerms()
    }

    override fun handle(action: ReviewTermsAction) {
        when (action) {
            ReviewTermsAction.LoadTerms -> loadTerms()
            is ReviewTermsAction.MarkTermAsAccepted -> setState {
                // Replaces only the term with that url. When the list holds no value, as while
                // loading or after a failure, the state stays as it was.
                copy(termsList = termsList()?.map { if (it.url == action.url) it.copy(accepted = action.accepted) else it }?.let { Success(it) } ?: termsList)
            }
            ReviewTermsAction.Accept -> acceptTerms()
        }
    }

    /**
     * Returns at once while a load is running, so a repeated LoadTerms starts no second request.
     */
    private fun loadTerms() = withState { state ->
        if (state.termsList is Loading) return@withState
        setState { copy(termsList = Loading()) }
        viewModelScope.launch {
            try {
                val response = termsService.getTerms(state.termsArgs.type, state.termsArgs.baseURL)
                // Keeps only the entries of a policy whose values are maps, that is its languages,
                // so a key such as version drops out; a policy that is not a map is skipped.
                val terms = response.serverResponse.policies.orEmpty().values.mapNotNull { policy ->
                    val languages = (policy as? Map<*, *>)?.filterValues { it is Map<*, *> } ?: return@mapNotNull null
                    // Prefers the device language, then English, then any language: on a de
                    // device, a policy with en and fr entries uses en.
                    val localized = (languages[Locale.getDefault().language] ?: languages["en"] ?: languages.values.firstOrNull()) as? Map<*, *>
                    // A policy with no url in the chosen language is dropped, and a missing name
                    // falls back to the url.
                    val url = localized?.get("url") as? String ?: return@mapNotNull null
                    Term(url, localized["name"]?.toString() ?: url, policy["version"]?.toString(), url in response.alreadyAcceptedTermUrls)
                }
                setState { copy(termsList = Success(terms)) }
            } catch (failure: Throwable) {
                setState { copy(termsList = Fail(failure)) }
            }
        }
    }

    private fun acceptTerms() = withState { state ->
        val terms = state.termsList() ?: return@withState
        setState { copy(acceptingTerms = Loading()) }
        viewModelScope.launch {
            try {
                termsService.agreeToTerms(state.termsArgs.type, state.termsArgs.baseURL, terms.filter { it.accepted }.map { it.url }, state.termsArgs.token)
                setState { copy(acceptingTerms = Success(Unit)) }
                _viewEvents.post(ReviewTermsViewEvents.Success)
            } catch (failure: Throwable) {
                // Resets to Uninitialized rather than Fail, so the submit button, which is
                // disabled only while Loading, works again for another try.
                setState { copy(acceptingTerms = Uninitialized) }
                _viewEvents.post(ReviewTermsViewEvents.Failure(failure))
            }
        }
    }
}

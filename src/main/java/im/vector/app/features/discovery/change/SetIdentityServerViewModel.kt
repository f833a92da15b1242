/*
 * Sets the identity server the user typed on the session and reports the outcome as view events.
 * On start it records the session's homeserver URL. handle passes the one action to
 * useIdentityServer. That stores the typed URL, posts Loading, and then in a coroutine sets the
 * server, reads its terms and posts ShowTerms, IdentityServerChanged or Failure.
 */
package im.vector.app.features.discovery.change

import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.resources.StringProvider
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.terms.`TermsService$ServiceType`
import org.gallarel.android.sdk.internal.session.DefaultSession

/** The identity server picker's view model: it starts from the session's homeserver and sets the server the user types on the session. */
class SetIdentityServerViewModel @AssistedInject constructor(
        @Assisted initialState: SetIdentityServerState,
        private val session: Session,
        @Suppress("unused") private val stringProvider: StringProvider,
) : VectorViewModel<SetIdentityServerState, SetIdentityServerAction, SetIdentityServerViewEvents>(initialState) {

    companion object : MavericksViewModelFactory<SetIdentityServerViewModel, SetIdentityServerState> by hiltMavericksViewModelFactory()

    init {
        /**
         * Read once when the view model is created; it is not updated afterwards.
         */
        setState { copy(homeServerUrl = session.sessionParams.homeServerUrl) }
    }

    override fun handle(action: SetIdentityServerAction) {
        when (action) {
            is SetIdentityServerAction.UseCustomIdentityServer -> useIdentityServer(action.url)
        }
    }

    private fun useIdentityServer(url: String) {
        setState { copy(newIdentityServerUrl = url) }
        _viewEvents.post(SetIdentityServerViewEvents.Loading)
        viewModelScope.launch {
            try {
                // From here on only the URL returned by the session is used, not the typed one.
                val stored = session.identityService().setNewIdentityServer(url)
                // Policies of the server not accepted yet are shown for review first.
                val terms = (session as DefaultSession).termsService().getTerms(`TermsService$ServiceType`.IdentityService, stored)
                // A server has pending terms when any policy holds a map whose "url" is a String
                // missing from the accepted list. With policies {privacy: {en: {url: A}}} and A
                // accepted, the result is false and IdentityServerChanged is posted; with nothing
                // accepted, ShowTerms is posted. Entries that are not maps, or that have no String
                // url, count as accepted.
                val pending = terms.serverResponse.policies.orEmpty().values.any { policy ->
                    (policy as? Map<*, *>)?.values?.any { (it as? Map<*, *>)?.get("url").let { url -> url is String && url !in terms.alreadyAcceptedTermUrls } } == true
                }
                _viewEvents.post(if (pending) SetIdentityServerViewEvents.ShowTerms(stored, session.identityService().getIdentityToken())
                        else SetIdentityServerViewEvents.IdentityServerChanged(stored))
            } catch (failure: Throwable) {
                _viewEvents.post(SetIdentityServerViewEvents.Failure(failure))
            }
        }
    }
}

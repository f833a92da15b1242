package im.vector.app.features.discovery

import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.resources.StringProvider
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.identity.ThreePid
import org.gallarel.android.sdk.api.session.identity.`ThreePid$Msisdn`
import org.gallarel.android.sdk.internal.session.identity.DefaultIdentityService
import org.gallarel.android.sdk.internal.session.profile.DefaultProfileService

/** The discovery settings' view model, over the session: shares the account's addresses through the identity server, or stops; a failure is its event. */
class DiscoverySettingsViewModel @AssistedInject constructor(
        @Assisted initialState: DiscoverySettingsState,
        private val session: Session,
        @Suppress("unused") private val stringProvider: StringProvider,
) : VectorViewModel<DiscoverySettingsState, Nothing, Throwable>(initialState) {

    private val identityService get() = session.identityService() as DefaultIdentityService
    private val profileService get() = session.profileService() as DefaultProfileService

    init {
        refresh()
    }

    /** Reads the identity server again, as the screen that changes it may have done so, and the account's addresses. */
    fun refresh() {
        setState { copy(identityServerUrl = session.identityService().getCurrentIdentityServerUrl()) }
        run(null) { profileService.refreshThreePids() }
    }

    /** Has the identity server send its validation to [threePid]; sharing goes on once it is validated. */
    fun share(threePid: ThreePid) = run(threePid to null) { identityService.startBindThreePid(threePid) }

    /** Shares [threePid] once the link sent was followed, or with the [code] of the text sent. */
    fun continueSharing(threePid: ThreePid, code: String?) = run(threePid to true) {
        code?.let { identityService.submitValidationToken(threePid, it) }
        identityService.finalizeBindThreePid(threePid)
    }

    fun stopSharing(threePid: ThreePid) = run(threePid to false) { identityService.unbindThreePid(threePid) }

    /** Runs [block]; once it is done, [sharing] is what the screen knows of that address, and the addresses are shown as they are. */
    private fun run(sharing: Pair<ThreePid, Boolean?>?, block: suspend () -> Unit) {
        viewModelScope.launch {
            val done = runCatching { block() }.onFailure { _viewEvents.post(it) }.isSuccess
            setState {
                copy(threePids = threePids(), sharing = if (done && sharing != null) this.sharing + (sharing.first.value to sharing.second) else this.sharing)
            }
        }
    }

    /** The account's addresses; phone numbers in international form, as the identity server takes them. */
    private fun threePids() = profileService.getThreePids().map { if (it is `ThreePid$Msisdn` && !it.value.startsWith("+")) `ThreePid$Msisdn`("+${it.value}") else it }

    companion object : MavericksViewModelFactory<DiscoverySettingsViewModel, DiscoverySettingsState> by hiltMavericksViewModelFactory()
}

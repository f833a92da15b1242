package im.vector.app.features.settings.threepids

import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.auth.PendingAuthHandler
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.identity.ThreePid
import org.gallarel.android.sdk.internal.session.profile.DefaultProfileService

/**
 * The email and phone settings' view model: lists the account's addresses and phone numbers with
 * those being added, and adds, validates and removes them through the profile service; the
 * password the server asks for to add one goes through the pending re-authentication.
 */
class ThreePidsSettingsViewModel @AssistedInject constructor(
        @Assisted initialState: ThreePidsSettingsViewState,
        private val session: Session,
        @Suppress("unused") private val stringProvider: StringProvider,
        private val pendingAuthHandler: PendingAuthHandler,
) : VectorViewModel<ThreePidsSettingsViewState, ThreePidsSettingsAction, ThreePidsSettingsViewEvents>(initialState) {

    companion object : MavericksViewModelFactory<ThreePidsSettingsViewModel, ThreePidsSettingsViewState> by hiltMavericksViewModelFactory()

    private val profileService get() = session.profileService() as DefaultProfileService

    init {
        refreshAfter { profileService.refreshThreePids() }
    }

    override fun handle(action: ThreePidsSettingsAction) {
        when (action) {
            is ThreePidsSettingsAction.AddThreePid -> refreshAfter { profileService.addThreePid(action.threePid) }
            is ThreePidsSettingsAction.ContinueThreePid -> refreshAfter { finalize(action.threePid) }
            is ThreePidsSettingsAction.SubmitCode -> refreshAfter {
                profileService.submitSmsCode(action.threePid, action.code)
                finalize(action.threePid)
            }
            is ThreePidsSettingsAction.CancelThreePid -> refreshAfter { profileService.cancelAddingThreePid(action.threePid) }
            is ThreePidsSettingsAction.DeleteThreePid -> refreshAfter { profileService.deleteThreePid(action.threePid) }
            is ThreePidsSettingsAction.PasswordAuthDone -> pendingAuthHandler.passwordAuthDone(action.password)
            ThreePidsSettingsAction.ReAuthCancelled -> pendingAuthHandler.reAuthCancelled()
        }
    }

    private suspend fun finalize(threePid: ThreePid) {
        profileService.finalizeAddingThreePid(threePid, pendingAuthHandler.interceptor { _viewEvents.post(ThreePidsSettingsViewEvents.RequestReAuth) })
    }

    /** Runs [block], then shows the account's three-pids as they now are; a failure is told to the screen. */
    private fun refreshAfter(block: suspend () -> Unit) {
        setState { copy(isLoading = true) }
        viewModelScope.launch {
            runCatching { block() }.onFailure { _viewEvents.post(ThreePidsSettingsViewEvents.Failure(it)) }
            setState { copy(threePids = profileService.getThreePids(), pendingThreePids = profileService.getPendingThreePids(), isLoading = false) }
        }
    }
}

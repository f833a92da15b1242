/*
 * Fills the homeserver settings screen state from the session and keeps it current. On creation it
 * synchronously copies the session's homeserver URL, fallback candidates, active URL and cached
 * capabilities into state. It then launches two independent coroutines: one loads the federation
 * version as a Loading/Success/Fail value, and the other refreshes capabilities and republishes
 * them. Screen actions refetch the federation version, save a new URL list and reread the tracker,
 * or probe for a preferred mirror, each changing state only through setState copies.
 */
package im.vector.app.features.settings.homeserver

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session
import timber.log.Timber

class HomeserverSettingsViewModel @AssistedInject constructor(
        @Assisted initialState: HomeServerSettingsViewState,
        private val session: Session
) : VectorViewModel<HomeServerSettingsViewState, HomeserverSettingsAction, HomeserverSettingsViewEvents>(initialState) {

    @AssistedFactory
    interface Factory {
        fun create(initialState: HomeServerSettingsViewState): HomeserverSettingsViewModel
    }

    /**
     * Lets Mavericks build this view model through Hilt, using the assisted Factory to pass in the
     * initial state.
     */
    companion object : MavericksViewModelFactory<HomeserverSettingsViewModel, HomeServerSettingsViewState> by hiltMavericksViewModelFactory()

    init {
        setState {
            copy(
                    homeServerUrl = session.sessionParams.homeServerUrl,
                    homeServerUrlCandidates = session.homeServerUrlsService().fallbackTracker.candidates,
                    homeServerUrlActive = session.homeServerUrlsService().fallbackTracker.active,
                    homeServerCapabilities = session.homeServerCapabilitiesService().getHomeServerCapabilities()
            )
        }
        /**
         * Loading is published before the coroutine starts, so the screen shows progress until
         * Success or Fail replaces it.
         */
        setState { copy(federationVersion = Loading()) }
        viewModelScope.launch {
            try {
                session.federationService().getFederationVersion().let {
                    setState { copy(federationVersion = Success(it)) }
                }
            } catch (failure: Throwable) {
                setState { copy(federationVersion = Fail(failure)) }
            }
        }
        viewModelScope.launch {
            // A failed refresh still publishes the capabilities currently known
            runCatching {
                val homeServerCapabilitiesService = session.homeServerCapabilitiesService()
                homeServerCapabilitiesService.refreshHomeServerCapabilities()
            }
            // Runs whether the refresh succeeded or not, and reads the capabilities back from the
            // service instead of using a return value.
            setState {
                copy(
                        homeServerCapabilities = session.homeServerCapabilitiesService().getHomeServerCapabilities()
                )
            }
        }
    }

    override fun handle(action: HomeserverSettingsAction) {
        when (action) {
            HomeserverSettingsAction.Refresh -> {
                // Repeats the federation fetch from init; URLs and capabilities are not reloaded
                // by this action.
                setState { copy(federationVersion = Loading()) }
                viewModelScope.launch {
                    try {
                        session.federationService().getFederationVersion().let {
                            setState { copy(federationVersion = Success(it)) }
                        }
                    } catch (failure: Throwable) {
                        setState { copy(federationVersion = Fail(failure)) }
                    }
                }
            }
            is HomeserverSettingsAction.SetHomeserverUrls -> {
                val urls = action.urls
                viewModelScope.launch {
                    // On failure the error is logged and the coroutine returns before setState, so
                    // the state keeps the previous candidates and active URL.
                    runCatching { session.homeServerUrlsService().setHomeServerUrls(urls) }
                        .onFailure {
                            Timber.e(it, "Failed to save homeserver URLs")
                            return@launch
                        }
                    // Reads candidates and the active URL back from the tracker instead of using
                    // urls directly, so the state shows what the tracker derived from the saved
                    // list.
                    setState {
                        copy(
                            homeServerUrlCandidates = session.homeServerUrlsService().fallbackTracker.candidates,
                            homeServerUrlActive = session.homeServerUrlsService().fallbackTracker.active,
                        )
                    }
                }
            }
            HomeserverSettingsAction.RefreshActiveHomeserverUrl -> {
                viewModelScope.launch {
                    // A thrown error or a null probe result returns early, leaving the current
                    // active URL in state unchanged.
                    val active = runCatching { session.homeServerUrlsService().mirrorProbe.probePreferred() }.getOrNull() ?: return@launch
                    setState { copy(homeServerUrlActive = active) }
                }
            }
        }
    }
}

/*
 * Keeps the home detail screen's state in step with a space notification badge. On creation, the
 * view model collects the badge flow from GetSpacesNotificationBadgeStateUseCase and writes each
 * value into its state. The companion object passes Mavericks view model creation and initial
 * state lookup to a Hilt-backed factory.
 */
package im.vector.app.features.home

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import im.vector.app.core.di.HiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewEvents
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.platform.VectorViewModelAction
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class NewHomeDetailViewModel(
        initialState: NewHomeDetailViewState,
        getSpacesNotificationBadgeStateUseCase: GetSpacesNotificationBadgeStateUseCase,
) : VectorViewModel<NewHomeDetailViewState, VectorViewModelAction, VectorViewEvents>(initialState) {
    init {
        // Collection runs in viewModelScope, so it stops when the view model is cleared. Each
        // emitted badge is passed as the first argument to copy and replaces the previous value.
        getSpacesNotificationBadgeStateUseCase.execute().onEach { spaceBadge ->
            setState { copy(spaceBadge) }
        }.launchIn(viewModelScope)
    }

    companion object : MavericksViewModelFactory<NewHomeDetailViewModel, NewHomeDetailViewState> {
        private val delegate = HiltMavericksViewModelFactory<NewHomeDetailViewModel, NewHomeDetailViewState>(
                NewHomeDetailViewModel::class.java,
        )

        override fun create(viewModelContext: ViewModelContext, state: NewHomeDetailViewState): NewHomeDetailViewModel =
            delegate.create(viewModelContext, state)

        override fun initialState(viewModelContext: ViewModelContext): NewHomeDetailViewState? =
            delegate.initialState(viewModelContext)
    }
}

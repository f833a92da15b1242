/*
 * Looks up the room widget once, at construction, then decides in init whether it may load: an
 * event the integration manager already allows goes straight to onAllowed, and anything else sets
 * isAllowed to false so the fragment asks the user. onAllowed computes the widget's URL in a
 * coroutine and publishes it together with isAllowed set to true.
 */
package im.vector.app.features.widgets

import com.airbnb.mvrx.MavericksViewModelFactory
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.resources.StringProvider
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.internal.session.DefaultSession

/**
 * A room widget shown in a web view: once the user allowed it, its URL with the variables filled.
 */
class WidgetViewModel(
        initialState: WidgetViewState,
        private val widgetPostAPIHandlerFactory: `WidgetPostAPIHandler$Factory`,
        private val stringProvider: StringProvider,
        private val session: Session,
) : VectorViewModel<WidgetViewState, Nothing, Nothing>(initialState) {

    companion object : MavericksViewModelFactory<WidgetViewModel, WidgetViewState> by hiltMavericksViewModelFactory()

    /**
     * Null when the room has no such widget; then init asks the user and onAllowed returns without
     * a URL.
     */
    private val widget = (session as DefaultSession).widgetService().getRoomWidget(initialState.roomId, initialState.widgetId)

    init {
        val eventId = widget?.event?.eventId
        if (eventId != null && (session as DefaultSession).integrationManagerService().isWidgetAllowed(eventId)) onAllowed()
        else setState { copy(isAllowed = false) }
    }

    /** Loads the widget's page, once the user allowed it. */
    fun onAllowed() {
        val widget = widget ?: return
        viewModelScope.launch {
            val url = (session as DefaultSession).widgetService().getWidgetComputedUrl(widget, isLightTheme = true)
            setState { copy(isAllowed = true, url = url) }
        }
    }
}

package im.vector.app.features.widgets

import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.resources.StringProvider
import org.gallarel.android.sdk.api.session.Session

/**
 * A room widget shown in a web view.
 */
class WidgetViewModel(
        initialState: WidgetViewState,
        private val widgetPostAPIHandlerFactory: `WidgetPostAPIHandler$Factory`,
        private val stringProvider: StringProvider,
        private val session: Session,
) : VectorViewModel<WidgetViewState, Nothing, Nothing>(initialState)

package im.vector.app.features.home.room.breadcrumbs

import com.airbnb.mvrx.MavericksState
import org.gallarel.android.sdk.api.session.room.model.RoomSummary

/**
 * The rooms the user opened last, the most recent first.
 */
data class BreadcrumbsViewState(
        val asyncBreadcrumbs: List<RoomSummary> = emptyList(),
) : MavericksState

package im.vector.app.features.roomprofile.settings.historyvisibility

import androidx.lifecycle.ViewModel
import im.vector.app.core.utils.PublishDataSource
import org.gallarel.android.sdk.api.session.room.model.RoomHistoryVisibility
import javax.inject.Inject

/**
 * Shared by the room settings and the history visibility bottom sheet: the sheet posts the
 * visibility that the user picks.
 */
class RoomHistoryVisibilitySharedActionViewModel @Inject constructor() : ViewModel() {
    val actions = PublishDataSource<RoomHistoryVisibility>()
}

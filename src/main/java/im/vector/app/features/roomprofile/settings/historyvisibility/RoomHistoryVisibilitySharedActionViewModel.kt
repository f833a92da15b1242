package im.vector.app.features.roomprofile.settings.historyvisibility

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * Shared by the room settings and the history visibility bottom sheet.
 */
class RoomHistoryVisibilitySharedActionViewModel @Inject constructor() : ViewModel()

package im.vector.app.features.home.room.list.actions

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * Shared between the room list and its quick actions sheet.
 */
class RoomListQuickActionsSharedActionViewModel @Inject constructor() : ViewModel()

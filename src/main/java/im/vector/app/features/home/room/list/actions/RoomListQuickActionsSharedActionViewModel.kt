package im.vector.app.features.home.room.list.actions

import androidx.lifecycle.ViewModel
import im.vector.app.core.utils.PublishDataSource
import javax.inject.Inject

/**
 * Shared between the room list and its quick actions sheet: the sheet posts the action the user
 * picked, the room list carries it out.
 */
class RoomListQuickActionsSharedActionViewModel @Inject constructor() : ViewModel() {
    val actions = PublishDataSource<RoomListQuickActionsSharedAction>()
}

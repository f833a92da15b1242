package im.vector.app.features.home.room.list.actions

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * Shared between the room list and the screens it opens.
 */
class RoomListSharedActionViewModel @Inject constructor() : ViewModel()

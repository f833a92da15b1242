package im.vector.app.features.roomprofile

import androidx.lifecycle.ViewModel
import im.vector.app.core.utils.PublishDataSource
import javax.inject.Inject

/**
 * Shared by the room profile activity and its screens: a screen posts the sub-screen to open, the
 * activity shows it.
 */
class RoomProfileSharedActionViewModel @Inject constructor() : ViewModel() {
    val actions = PublishDataSource<RoomProfileSharedAction>()
}

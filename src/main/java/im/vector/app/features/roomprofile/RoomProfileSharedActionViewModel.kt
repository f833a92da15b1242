package im.vector.app.features.roomprofile

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * Shared by the room profile activity and its screens.
 */
class RoomProfileSharedActionViewModel @Inject constructor() : ViewModel()

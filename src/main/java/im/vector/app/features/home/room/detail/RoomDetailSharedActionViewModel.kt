package im.vector.app.features.home.room.detail

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * Shared by the room screen and the sheets it opens.
 */
class RoomDetailSharedActionViewModel @Inject constructor() : ViewModel()

package im.vector.app.features.roomdirectory

import androidx.lifecycle.ViewModel

/**
 * Shared by the screens of the room directory activity.
 */
class RoomDirectorySharedActionViewModel : ViewModel()

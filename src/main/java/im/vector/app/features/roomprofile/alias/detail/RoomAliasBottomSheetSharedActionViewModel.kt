package im.vector.app.features.roomprofile.alias.detail

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * Shared by the alias screen and the bottom sheet of one alias.
 */
class RoomAliasBottomSheetSharedActionViewModel @Inject constructor() : ViewModel()

package im.vector.app.features.roomprofile.settings.joinrule

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * Shared by the join rule screens and the join rule bottom sheet.
 */
class RoomJoinRuleSharedActionViewModel @Inject constructor() : ViewModel()

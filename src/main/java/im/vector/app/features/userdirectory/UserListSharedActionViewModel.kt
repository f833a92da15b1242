package im.vector.app.features.userdirectory

import androidx.lifecycle.ViewModel

/**
 * Shared by the user list and the screen that hosts it.
 */
class UserListSharedActionViewModel : ViewModel()

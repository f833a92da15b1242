package im.vector.app.features.userdirectory

import androidx.lifecycle.ViewModel
import im.vector.app.core.utils.PublishDataSource

/**
 * Shared by the user list and the screen that hosts it: the list hands the users picked on it to
 * the host through [submitted].
 */
class UserListSharedActionViewModel : ViewModel() {
    val submitted = PublishDataSource<Set<String>>()
}

/*
 * The user-list requests: search the directory for a text, or add a user to or drop one from the
 * pending picks.
 */
package im.vector.app.features.userdirectory

import im.vector.app.core.platform.VectorViewModelAction
import org.gallarel.android.sdk.api.session.user.model.User

sealed class UserListAction : VectorViewModelAction {
    data class SearchUsers(val value: String) : UserListAction()
    data class AddPendingSelection(val user: User) : UserListAction()
    data class RemovePendingSelection(val user: User) : UserListAction()
}

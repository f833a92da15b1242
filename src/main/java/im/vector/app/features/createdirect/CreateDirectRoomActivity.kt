/*
 * Hosts the user list and connects it to the view model. Each set of ids that the list submits
 * becomes a create-room action, and each change of the creation state is rendered. Success opens
 * the room and closes the activity. Failure shows an error dialog and leaves the list open so the
 * user can try again.
 */
package im.vector.app.features.createdirect

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.viewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import im.vector.app.core.error.DefaultErrorFormatter
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.devtools.Hilt_RoomDevToolActivity
import im.vector.app.features.userdirectory.UserListFragment
import im.vector.app.features.userdirectory.UserListSharedActionViewModel
import im.voyage.app.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Starts a direct conversation with users chosen from the user directory: the user list hands the
 * picked users over, the room is made (or found) and opened.
 */
class CreateDirectRoomActivity : Hilt_RoomDevToolActivity(1) {

    private val viewModel: CreateDirectRoomViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation. After a restore, the fragment manager brings the list back
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.simpleFragmentContainer, UserListFragment()).commit()
        }
        // Fetched with the activity as owner, so it is the same instance that any fragment of this
        // activity gets when it asks at activity scope.
        androidx.lifecycle.ViewModelProvider(this).get(UserListSharedActionViewModel::class.java).submitted.stream()
                .onEach { viewModel.handle(CreateDirectRoomAction.CreateRoomAndInviteSelectedUsers(it)) }
                .launchIn(lifecycleScope)
        // distinctUntilChanged stops unrelated state changes, such as selectedUserIds, from
        // rendering the same result twice and opening a second error dialog.
        viewModel.stateFlow.map { it.createAndInviteState }.distinctUntilChanged()
                .onEach { render(it) }
                .launchIn(lifecycleScope)
    }

    private fun render(result: Async<String>) {
        when (result) {
            is Success -> {
                // result() is the room id that the view model produced.
                navigator.openRoom(this, result())
                finish()
            }
            is Fail -> MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.dialog_title_error)
                    .setMessage(DefaultErrorFormatter(StringProvider(resources)).toHumanReadable(result.error))
                    .setPositiveButton(R.string.ok, null)
                    .show()
            else -> Unit
        }
    }
}

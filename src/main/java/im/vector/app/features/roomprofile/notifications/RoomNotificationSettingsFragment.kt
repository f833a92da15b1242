/*
 * Hosts the notification controller in a list under a toolbar showing the room's name and avatar.
 * The controller reports a tap through the Callback, and the fragment turns it into a
 * SelectNotificationState action for the view model. Each new state comes back through invalidate,
 * which redraws the toolbar, progress bar and list and shows each failure once.
 */
package im.vector.app.features.roomprofile.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.databinding.FragmentRoomSettingGenericBinding
import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.roomprofile.RoomProfileArgs
import org.gallarel.android.sdk.api.session.room.notification.RoomNotificationState
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * How the user is notified of a room (args: [RoomProfileArgs]); picking another way saves it.
 */
class RoomNotificationSettingsFragment : Hilt_RoomNotificationSettingsFragment<FragmentRoomSettingGenericBinding>(),
        RoomNotificationSettingsController.Callback {

    /**
     * Both lateinit fields must be set before onViewCreated and invalidate read them, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var avatarRenderer: AvatarRenderer
    lateinit var roomNotificationSettingsController: RoomNotificationSettingsController

    private val viewModel: RoomNotificationSettingsViewModel by fragmentViewModel()

    /**
     * The last error shown in a dialog; invalidate runs on every state change, and this field
     * stops the same Fail from opening the dialog again.
     */
    private var shownFailure: Throwable? = null

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentRoomSettingGenericBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(views.roomSettingsToolbar).allowBack()
        roomNotificationSettingsController.callback = this
        views.roomSettingsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.roomSettingsRecyclerView.adapter = roomNotificationSettingsController.adapter
    }

    /**
     * The fragment and its controller outlive the view, so the callback and adapter are dropped
     * here and set again by the next onViewCreated.
     */
    override fun onDestroyView() {
        roomNotificationSettingsController.callback = null
        views.roomSettingsRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun invalidate() = withState(viewModel) { state ->
        state.roomSummary()?.let { summary ->
            views.roomSettingsToolbarTitleView.text = summary.displayName
            avatarRenderer.render(MatrixItem.RoomItem(summary.roomId, summary.displayName, summary.avatarUrl), views.roomSettingsToolbarAvatarImageView)
        }
        views.progressBar.isVisible = state.notificationState is Loading
        (state.notificationState as? Fail)?.error?.takeIf { it !== shownFailure }?.let {
            // Reached only for an error that is not identical to the last one shown. The test is
            // identity, not equals, so a Fail that stays in state across later invalidations opens
            // no second dialog.
            shownFailure = it
            displayErrorDialog(it)
        }
        roomNotificationSettingsController.setData(state)
    }

    override fun didSelectRoomNotificationState(roomNotificationState: RoomNotificationState) {
        viewModel.handle(RoomNotificationSettingsAction.SelectNotificationState(roomNotificationState))
    }
}

/*
 * Shows a room's profile: a toolbar and header filled from the room summary, then the list built
 * by RoomProfileController. invalidate runs on each state change. It fills the header once the
 * summary is loaded and always hands the state to the controller. A row click comes back through
 * onOpen, which posts the action to the activity-scoped shared view model so the activity can show
 * it. Loading and failure events from the view model drive the loading and error dialogs.
 */
package im.vector.app.features.roomprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.databinding.FragmentMatrixProfileBinding
import im.vector.app.databinding.ViewStubRoomProfileHeaderBinding
import im.vector.app.features.home.AvatarRenderer
import im.voyage.app.R
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * The profile of a room (args: [RoomProfileArgs]): a header with its avatar, name and address,
 * then the rows of [RoomProfileController], each opening a sub-screen through
 * [RoomProfileSharedActionViewModel].
 */
class RoomProfileFragment : Hilt_RoomProfileFragment<FragmentMatrixProfileBinding>(), RoomProfileController.Callback {

    /**
     * Both are used from onViewCreated onward, so they must be set before the view is created.
     */
    lateinit var avatarRenderer: AvatarRenderer
    lateinit var roomProfileController: RoomProfileController

    private val roomProfileViewModel: RoomProfileViewModel by fragmentViewModel()

    private lateinit var headerViews: ViewStubRoomProfileHeaderBinding

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentMatrixProfileBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(views.matrixProfileToolbar).allowBack()
        // The header is a view stub: its layout is set, then it is inflated once and the result is
        // bound. A stub leaves the hierarchy when inflated, so it cannot be inflated a second
        // time.
        views.matrixProfileHeaderView.layoutResource = R.layout.view_stub_room_profile_header
        headerViews = ViewStubRoomProfileHeaderBinding.bind(views.matrixProfileHeaderView.inflate())
        // Cleared again in onDestroyView so the controller no longer points at a fragment without
        // a view.
        roomProfileController.callback = this
        views.matrixProfileRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.matrixProfileRecyclerView.adapter = roomProfileController.adapter
        // Any event other than Loading or Failure just closes the loading dialog.
        roomProfileViewModel.observeViewEvents { event ->
            when (event) {
                is RoomProfileViewEvents.Loading -> showLoadingDialog(event.message)
                is RoomProfileViewEvents.Failure -> {
                    dismissLoadingDialog()
                    displayErrorDialog(event.throwable)
                }
                else -> dismissLoadingDialog()
            }
        }
    }

    override fun onDestroyView() {
        roomProfileController.callback = null
        // Detaching the adapter lets the recycler view be released with the fragment's view.
        views.matrixProfileRecyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * The header is filled only once the summary has a value. The controller gets the state either
     * way and builds nothing until then.
     */
    override fun invalidate() = withState(roomProfileViewModel) { state ->
        state.roomSummary()?.let { summary ->
            val matrixItem = MatrixItem.RoomItem(summary.roomId, summary.displayName, summary.avatarUrl)
            views.matrixProfileToolbarTitleView.text = summary.displayName
            avatarRenderer.render(matrixItem, views.matrixProfileToolbarAvatarImageView)
            headerViews.roomProfileNameView.text = summary.displayName
            // A room without a canonical alias shows its room id here instead.
            headerViews.roomProfileAliasView.text = summary.canonicalAlias ?: summary.roomId
            avatarRenderer.render(matrixItem, headerViews.roomProfileAvatarView)
            headerViews.roomProfilePublicImageView.isVisible = summary.isPublic
            // These header parts are always hidden on this screen.
            headerViews.roomProfileDecorationImageView.isVisible = false
            headerViews.roomProfilePresenceImageView.isVisible = false
            headerViews.roomProfileBannerView.isVisible = false
        }
        roomProfileController.setData(state)
    }

    override fun onOpen(action: RoomProfileSharedAction) {
        // Uses the activity's instance, the one RoomProfileActivity collects. A fragment-scoped
        // instance would not reach the activity.
        getActivityViewModelProvider()[RoomProfileSharedActionViewModel::class.java].actions.post(action)
    }
}

/*
 * Room settings screen. The view model's state feeds both the toolbar and the controller's rows.
 * Row clicks come back through the controller callback and open an edit dialog, the picture
 * picker, the join rule screen or the history visibility sheet, and the chosen values go back to
 * the view model. Picks from the history sheet arrive through a view model shared at activity
 * scope, and failures the view model reports are shown as toasts.
 */
package im.vector.app.features.roomprofile.settings

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import im.vector.app.core.dialogs.GalleryOrCameraDialogHelper
import im.vector.app.core.error.DefaultErrorFormatter
import im.vector.app.core.resources.StringProvider
import im.vector.app.core.utils.Zxcvbn
import im.vector.app.databinding.DialogBaseEditTextBinding
import im.vector.app.databinding.FragmentRoomSettingGenericBinding
import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.roomprofile.RoomProfileArgs
import im.vector.app.features.roomprofile.settings.historyvisibility.RoomHistoryVisibilityBottomSheet
import im.vector.app.features.roomprofile.settings.historyvisibility.RoomHistoryVisibilitySharedActionViewModel
import im.vector.app.features.roomprofile.settings.joinrule.RoomJoinRuleActivity
import im.voyage.app.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * The settings of a room (args: [RoomProfileArgs]), under a toolbar with the room's avatar and name.
 */
class RoomSettingsFragment : Hilt_RoomSettingsFragment<FragmentRoomSettingGenericBinding>(), RoomSettingsController.Callback,
        GalleryOrCameraDialogHelper.Listener {

    /**
     * Set by the Hilt base on attach, before onCreate, so these must not be read earlier.
     */
    lateinit var avatarRenderer: AvatarRenderer
    lateinit var controller: RoomSettingsController
    lateinit var galleryOrCameraDialogHelperFactory: Zxcvbn

    private lateinit var galleryOrCameraDialogHelper: GalleryOrCameraDialogHelper

    private val viewModel: RoomSettingsViewModel by fragmentViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentRoomSettingGenericBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built once per fragment instance, after injection has set the factory.
        galleryOrCameraDialogHelper = galleryOrCameraDialogHelperFactory.create(this, listener = this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(views.roomSettingsToolbar).allowBack()
        views.roomSettingsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.roomSettingsRecyclerView.adapter = controller.adapter
        controller.callback = this
        // The sheet posts its pick to a view model scoped to the activity. Collecting in the view
        // lifecycle stops when the view goes, and each pick goes to handle, which sets the room's
        // visibility.
        ViewModelProvider(requireActivity())[RoomHistoryVisibilitySharedActionViewModel::class.java].actions.stream()
                .onEach { viewModel.handle(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        // Each failed state change is formatted into readable text and shown briefly.
        viewModel.observeViewEvents { Toast.makeText(requireContext(), DefaultErrorFormatter(StringProvider(resources)).toHumanReadable(it), Toast.LENGTH_SHORT).show() }
    }

    /**
     * The dialog starts from the set name, not the display name, so an unnamed room opens with an
     * empty field.
     */
    override fun onNameClicked() = withState(viewModel) { editText(R.string.room_settings_name, it.roomSummary()?.name.orEmpty(), viewModel::setName) }

    override fun onTopicClicked() = withState(viewModel) { editText(R.string.room_settings_topic, it.roomSummary()?.topic.orEmpty(), viewModel::setTopic) }

    override fun onAvatarClicked() = withState(viewModel) { galleryOrCameraDialogHelper.show(!it.roomSummary()?.avatarUrl.isNullOrEmpty()) }

    /**
     * A null URI from the picker leaves the avatar unchanged.
     */
    override fun onImageReady(uri: Uri?) {
        uri?.let { viewModel.setAvatar(it.toString()) }
    }

    override fun onImageDeleted() = viewModel.setAvatar(null)

    /** Asks in a dialog titled [title] for a new value, starting from [text]; [onDone] gets what is typed. */
    private fun editText(title: Int, text: String, onDone: (String) -> Unit) {
        val dialogViews = DialogBaseEditTextBinding.bind(layoutInflater.inflate(R.layout.dialog_base_edit_text, null))
        dialogViews.editText.setText(text)
        // The typed text is trimmed before it reaches onDone, and cancel sends nothing.
        MaterialAlertDialogBuilder(requireContext())
                .setTitle(title)
                .setView(dialogViews.rootView)
                .setPositiveButton(R.string.ok) { _, _ -> onDone(dialogViews.editText.text.toString().trim()) }
                .setNegativeButton(R.string.action_cancel, null)
                .show()
    }

    /**
     * Join rule changes happen in a separate activity, opened for this room.
     */
    override fun onJoinRuleClicked() = withState(viewModel) { startActivity(RoomJoinRuleActivity.newIntent(requireContext(), it.roomId)) }

    override fun onHistoryVisibilityClicked() = withState(viewModel) {
        // The sheet starts from the current visibility, which may still be null before the state
        // event arrives.
        RoomHistoryVisibilityBottomSheet.newInstance(it.historyVisibility).show(childFragmentManager, "ROOM_HISTORY_VISIBILITY")
    }

    override fun onDestroyView() {
        // The controller lives as long as the fragment, so both links are cut here to keep it from
        // holding the destroyed list.
        views.roomSettingsRecyclerView.adapter = null
        controller.callback = null
        super.onDestroyView()
    }

    /**
     * Runs on each state change. The toolbar updates only once a summary exists, while the
     * controller gets every state and builds no rows until then.
     */
    override fun invalidate() = withState(viewModel) { state ->
        state.roomSummary()?.let { summary ->
            views.roomSettingsToolbarTitleView.text = summary.displayName
            avatarRenderer.render(MatrixItem.RoomItem(summary.roomId, summary.displayName, summary.avatarUrl), views.roomSettingsToolbarAvatarImageView)
        }
        controller.setData(state)
    }
}

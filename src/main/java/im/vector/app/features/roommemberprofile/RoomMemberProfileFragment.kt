/*
 * Shows one user's profile screen and passes what is tapped on it to RoomMemberProfileViewModel.
 * Each state change goes through invalidate to RoomMemberProfileInvalidateLambda. The rows come
 * from RoomMemberProfileController. One-off view events arrive in handleEvent, which opens
 * confirmations and error dialogs. A loading cover hides the header until revealWhenReady finds
 * both modelsBuilt and avatarSettled true, or until revealHeader is called directly. The reveal
 * flags are public, so the listener and handler objects given this fragment can set them as well.
 * ProfileBannerUiHelper at the end shows or hides the toolbar's avatar and title, depending on the
 * banner and on whether the app bar is collapsed.
 */
package im.vector.app.features.roommemberprofile

import android.animation.ValueAnimator
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import im.vector.app.core.animations.AppBarStateChangeListener
import im.vector.app.core.dialogs.ExportKeysDialog
import im.vector.app.core.dialogs.GalleryOrCameraDialogHelper
import im.vector.app.core.error.ErrorFormatter
import im.vector.app.core.ui.colorpicker.ProfileColorPickerDialogFragment
import im.vector.app.core.utils.Zxcvbn
import im.vector.app.core.utils.getFilenameFromUri
import im.vector.app.databinding.DialogBaseEditTextBinding
import im.vector.app.databinding.FragmentMatrixProfileBinding
import im.vector.app.databinding.ViewStubRoomMemberProfileHeaderBinding
import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.home.BannerRenderer
import im.vector.app.features.home.room.detail.timeline.helper.MatrixItemColorProvider
import im.vector.app.features.navigation.Navigator
import im.vector.app.features.settings.VectorPreferences
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.powerlevels.UserPowerLevel
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * The profile of a user (args: [RoomMemberProfileArgs]), seen from a room when one is given: a
 * header (banner, avatar, name, id, status, profile fields, power level) revealed once the
 * profile and the avatar are there, then the rows of [RoomMemberProfileController].
 */
class RoomMemberProfileFragment : Hilt_RoomMemberProfileFragment<FragmentMatrixProfileBinding>(),
        RoomMemberProfileController.Callback, GalleryOrCameraDialogHelper.Listener {

    lateinit var navigator: Navigator
    lateinit var avatarRenderer: AvatarRenderer
    lateinit var errorFormatter: ErrorFormatter
    lateinit var session: Session
    lateinit var vectorPreferences: VectorPreferences
    lateinit var matrixItemColorProvider: MatrixItemColorProvider
    lateinit var bannerRenderer: BannerRenderer
    lateinit var roomMemberProfileController: RoomMemberProfileController
    /**
     * Used only once, in onCreate, to build galleryOrCameraDialogHelper with this fragment as both
     * its host and its listener.
     */
    lateinit var galleryOrCameraDialogHelperFactory: Zxcvbn

    private val fragmentArgs: RoomMemberProfileArgs by args()
    val viewModel: RoomMemberProfileViewModel by fragmentViewModel()

    /**
     * Bound in onViewCreated from the inflated stub. Reading it before then throws, as with any
     * lateinit property.
     */
    lateinit var headerViews: ViewStubRoomMemberProfileHeaderBinding
    lateinit var galleryOrCameraDialogHelper: GalleryOrCameraDialogHelper

    // The header stays behind the loading cover until the profile, the rows and the avatar are there.
    var headerRevealed = false
    /**
     * Cleared by revealHeader together with the reveal timeout.
     */
    var pendingReveal = false
    var modelsBuilt = false
    /**
     * Starts true, so when nothing is waiting on the avatar, built rows alone are enough for
     * revealWhenReady.
     */
    var avatarSettled = true
    /**
     * While true, the app bar listener leaves the toolbar views alone. revealHeader applies the
     * state they should have once the cover goes.
     */
    var coverActive = false
    /**
     * Pending runs of revealTimeout are dropped through the recycler view, and those of
     * avatarWaitTimeout through the avatar view, in revealHeader, onAvatarSettled and
     * onDestroyView.
     */
    val revealTimeout = RoomMemberProfileRunnable(this, 1)
    val avatarWaitTimeout = RoomMemberProfileRunnable(this, 0)

    /** What was drawn last, so that a new state with the same values draws nothing again. */
    var lastRenderedAvatarKey: List<Any?>? = null
    /**
     * Null means there is no banner. The app bar listener and revealHeader read it to decide
     * whether the toolbar shows its own avatar and title.
     */
    var currentBannerUrl: String? = null
    var nameColorTarget: Int? = null
    /**
     * Cancelled in onDestroyView so a running animation does not outlive the view.
     */
    var nameColorAnimator: ValueAnimator? = null

    var bannerUiHelper: ProfileBannerUiHelper? = null
    var bannerAppBarStateChangeListener: AppBarStateChangeListener? = null

    /** The field the personal note is typed in while it is edited; the note is kept when the keyboard closes. */
    var notesInputProxy: EditText? = null
    var proxyKeyboardWasOpen = false
    /**
     * Both listeners are kept as fields so that onDestroyView can remove the same instances it
     * added. A new instance would not match and would stay registered.
     */
    private val notesInputLayoutListener = NotesInputLayoutListener(this)
    private val modelBuildListener = RoomMemberProfileModelBuildListener(this)

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentMatrixProfileBinding.inflate(inflater, container)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The helper is made once per fragment instance, in onCreate rather than per view, and
        // reports back through onImageReady and onImageDeleted.
        galleryOrCameraDialogHelper = galleryOrCameraDialogHelperFactory.create(this, listener = this)
        // Results sent under PROFILE_COLOR_REQUEST_KEY through the child fragment manager reach
        // ProfileColorPickedResultListener. Passing this as the lifecycle owner ties the listener
        // to the fragment's lifecycle.
        childFragmentManager.setFragmentResultListener(PROFILE_COLOR_REQUEST_KEY, this, ProfileColorPickedResultListener(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(views.matrixProfileToolbar).allowBack()
        // A ViewStub needs its layout resource set before inflate(), which can run only once per
        // stub. That is why the header is bound here, before anything reads headerViews.
        views.matrixProfileHeaderView.layoutResource = R.layout.view_stub_room_member_profile_header
        headerViews = ViewStubRoomMemberProfileHeaderBinding.bind(views.matrixProfileHeaderView.inflate())
        bannerUiHelper = ProfileBannerUiHelper(views.matrixProfileToolbarAvatarImageView, views.matrixProfileToolbarTitleView)
        // Each offset change of the app bar gives a state. The toolbar's avatar and title then
        // follow collapsed or no banner, except while the loading cover is up.
        bannerAppBarStateChangeListener = object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                if (!coverActive) bannerUiHelper?.update(currentBannerUrl != null, state == State.COLLAPSED)
            }
        }.also { views.matrixProfileAppBarLayout.addOnOffsetChangedListener(it) }
        // Lets the user leave while the loading cover still hides the toolbar.
        views.matrixProfileLoadingBackButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        roomMemberProfileController.callback = this
        // The listener is removed again in onDestroyView because the controller outlives the view.
        roomMemberProfileController.addModelBuildListener(modelBuildListener)
        views.matrixProfileRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.matrixProfileRecyclerView.adapter = roomMemberProfileController.adapter
        // Lets notesInputLayoutListener watch layout changes of the whole view, such as the
        // keyboard opening or closing, while a note is typed.
        view.viewTreeObserver.addOnGlobalLayoutListener(notesInputLayoutListener)
        viewModel.observeViewEvents { handleEvent(it) }
    }

    /**
     * If a proxy field exists, its text is passed with the current state to
     * RoomMemberProfilePauseSaveHandler before the fragment pauses.
     */
    override fun onPause() {
        // A note being typed is kept when the screen goes.
        notesInputProxy?.text?.toString()?.let { withState(viewModel, RoomMemberProfilePauseSaveHandler(it, this)) }
        super.onPause()
    }

    /**
     * Everything tied to the view is detached here because the controller and the view model
     * outlive it. This covers the pending runnables, the app bar and layout listeners, the
     * controller's callback and adapter, and the note field.
     */
    override fun onDestroyView() {
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(notesInputLayoutListener)
        views.matrixProfileRecyclerView.removeCallbacks(revealTimeout)
        headerViews.avatarView.removeCallbacks(avatarWaitTimeout)
        nameColorAnimator?.cancel()
        bannerAppBarStateChangeListener?.let { views.matrixProfileAppBarLayout.removeOnOffsetChangedListener(it) }
        roomMemberProfileController.removeModelBuildListener(modelBuildListener)
        roomMemberProfileController.callback = null
        views.matrixProfileRecyclerView.adapter = null
        notesInputProxy = null
        super.onDestroyView()
    }

    /**
     * On every state change, the current state goes to RoomMemberProfileInvalidateLambda with this
     * fragment.
     */
    override fun invalidate() = withState(viewModel, RoomMemberProfileInvalidateLambda(this))

    /**
     * Loading opens the loading dialog, and each later event closes it. The two power-level
     * warnings ask for confirmation first, and the missing-key case shows a plain message. The
     * success events and GoBack fall into the last branch, which only closes the dialog.
     */
    private fun handleEvent(event: RoomMemberProfileViewEvents) {
        when (event) {
            RoomMemberProfileViewEvents.Loading -> showLoadingDialog()
            is RoomMemberProfileViewEvents.Failure -> {
                dismissLoadingDialog()
                displayErrorDialog(event.throwable)
            }
            is RoomMemberProfileViewEvents.ShowPowerLevelValidation -> {
                dismissLoadingDialog()
                confirm(R.string.room_participants_power_level_validation, PowerLevelAdminWarningHandler(this, event))
            }
            is RoomMemberProfileViewEvents.ShowPowerLevelDemoteWarning -> {
                dismissLoadingDialog()
                confirm(R.string.room_participants_power_level_demote_warning, PowerLevelDemoteWarningHandler(this, event))
            }
            RoomMemberProfileViewEvents.AccountDataKeyMissing -> MaterialAlertDialogBuilder(requireContext())
                    .setMessage(R.string.room_member_profile_account_data_key_missing)
                    .setPositiveButton(R.string.ok, null)
                    .show()
            else -> dismissLoadingDialog()
        }
    }

    /**
     * onConfirm runs only on the positive button. Cancel just closes the dialog.
     */
    private fun confirm(message: Int, onConfirm: () -> Unit) {
        MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.room_participants_power_level)
                .setMessage(message)
                .setPositiveButton(R.string.ok) { _, _ -> onConfirm() }
                .setNegativeButton(R.string.action_cancel, null)
                .show()
    }

    /** Covers the screen until [revealHeader]. */
    fun showLoadingCover() {
        coverActive = true
        views.matrixProfileLoadingView.isVisible = true
    }

    /** Shows the header (and takes the cover away), once. */
    fun revealHeader() {
        // Returns at once after the first call, so late timeouts or avatar callbacks cannot reveal
        // twice.
        if (headerRevealed) return
        headerRevealed = true
        pendingReveal = false
        views.matrixProfileRecyclerView.removeCallbacks(revealTimeout)
        coverActive = false
        views.matrixProfileLoadingView.isVisible = false
        // The toolbar visibility that was held back while coverActive was true is set here from
        // the app bar's current state.
        bannerUiHelper?.update(currentBannerUrl != null, bannerAppBarStateChangeListener?.currentState == AppBarStateChangeListener.State.COLLAPSED)
    }

    /** Reveals the header when both the rows and the avatar are there. */
    fun revealWhenReady() {
        if (modelsBuilt && avatarSettled) revealHeader()
    }

    /**
     * Drops the avatar wait timeout, so it cannot fire after the avatar is already known.
     */
    fun onAvatarSettled() {
        headerViews.avatarView.removeCallbacks(avatarWaitTimeout)
        avatarSettled = true
        revealWhenReady()
    }

    fun onAvatarClicked(item: MatrixItem) {
        navigator.openBigImageViewer(requireActivity(), headerViews.avatarView, item)
    }

    /** Keeps the note typed in [notesInputProxy] (the keyboard was closed). */
    fun commitNoteFromProxy() {
        // With no proxy field the handler receives null as the text.
        withState(viewModel, CommitNoteFromProxyHandler(notesInputProxy?.text?.toString(), this))
    }

    override fun onEditPersonalNoteClicked() {
        val dialogViews = DialogBaseEditTextBinding.bind(layoutInflater.inflate(R.layout.dialog_base_edit_text, null))
        // Free text over several lines, with sentence capitals.
        dialogViews.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        // The field starts from the draft the state holds, read through
        // RoomMemberProfilePersonalNoteDraftSelector.
        dialogViews.editText.setText(withState(viewModel, RoomMemberProfilePersonalNoteDraftSelector))
        dialogViews.editText.setHint(R.string.room_member_profile_personal_note_hint)
        // Marks the note as being edited before the dialog opens. Cancel sends
        // StopEditingPersonalNote, and OK commits the typed text.
        viewModel.handle(RoomMemberProfileAction.StartEditingPersonalNote)
        MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.room_member_profile_personal_note)
                .setView(dialogViews.rootView)
                .setPositiveButton(R.string.ok) { _, _ -> withState(viewModel, CommitNoteFromProxyHandler(dialogViews.editText.text.toString(), this)) }
                .setNegativeButton(R.string.action_cancel) { _, _ -> viewModel.handle(RoomMemberProfileAction.StopEditingPersonalNote) }
                .show()
    }

    /**
     * These one-line overrides pass the current state and this fragment to their handler classes,
     * which decide what to open or send.
     */
    override fun onOverrideDisplayNameClicked() = withState(viewModel, RoomMemberProfileOverrideDisplayNameHandler(this))

    override fun onOverrideAvatarClicked() = withState(viewModel, RoomMemberProfileOverrideAvatarHandler(this))

    override fun onOverrideColorClicked() = withState(viewModel, RoomMemberProfileOverrideColorHandler(this, ProfileColorPickerDialogFragment.Theme.CURRENT))

    override fun onIgnoreClicked() = withState(viewModel, RoomMemberProfileIgnoreClickedHandler(this))

    override fun onEditPowerLevel(currentLevel: Int) {
        val dialogViews = DialogBaseEditTextBinding.bind(layoutInflater.inflate(R.layout.dialog_base_edit_text, null))
        // Signed whole numbers, so a negative level such as -1 can be typed.
        dialogViews.editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
        dialogViews.editText.setText(currentLevel.toString())
        // On OK, text that is not an Int, such as "", "1.5" or a number beyond Int range, gives
        // null and nothing is sent. Otherwise "50" becomes UserPowerLevel.Value(50) for
        // RoomMemberProfileEditPowerLevelHandler.
        MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.room_participants_power_level_prompt)
                .setView(dialogViews.rootView)
                .setPositiveButton(R.string.ok) { _, _ ->
                    dialogViews.editText.text.toString().toIntOrNull()?.let { RoomMemberProfileEditPowerLevelHandler(this, currentLevel)(UserPowerLevel.Value(it)) }
                }
                .setNegativeButton(R.string.action_cancel, null)
                .show()
    }

    override fun onKickClicked(isSpace: Boolean) = withState(viewModel, RoomMemberProfileKickClickedHandler(this, isSpace))

    override fun onCancelInviteClicked() {
        // CancelInviteClickHandler runs with the profile's user id only after this dialog is
        // confirmed.
        ExportKeysDialog.show(requireActivity(), false, R.string.room_participants_action_cancel_invite, R.string.room_participants_kick_prompt_msg,
                R.string.room_participants_action_cancel_invite, 0) { CancelInviteClickHandler(this)(fragmentArgs.userId) }
    }

    override fun onBanClicked(isSpace: Boolean, isUserBanned: Boolean) = withState(viewModel, BanClickHandler(isUserBanned, isSpace, this))

    override fun onImageReady(uri: Uri?) {
        // A null uri means no image was picked, and nothing is changed.
        uri ?: return
        viewModel.handle(RoomMemberProfileAction.SetProfileOverrideAvatar(uri.toString(), getFilenameFromUri(context, uri)))
    }

    override fun onImageDeleted() {
        // Null uri and name make the view model remove the avatar override without uploading
        // anything.
        viewModel.handle(RoomMemberProfileAction.SetProfileOverrideAvatar(null, null))
    }

    companion object {
        /** The request key of the colour picker's result (see [RoomMemberProfileOverrideColorHandler]). */
        const val PROFILE_COLOR_REQUEST_KEY = "RoomMemberProfileFragment.profileColor"
    }
}

/**
 * Shows the toolbar's own avatar and title only while the header's are out of sight: when the
 * bar is collapsed, or when there is no banner under it.
 */
class ProfileBannerUiHelper(private vararg val toolbarViews: View) {
    /**
     * For example, a banner with an expanded bar hides these views, because the header shows them.
     * A collapsed bar, or no banner at all, shows them.
     */
    fun update(hasBanner: Boolean, collapsed: Boolean) {
        toolbarViews.forEach { it.isVisible = collapsed || !hasBanner }
    }
}

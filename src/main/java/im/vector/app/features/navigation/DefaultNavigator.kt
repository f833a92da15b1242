/*
 * Implements Navigator by starting activities, showing a bottom sheet, or adding a fragment,
 * handing each target its arguments under Mavericks.KEY_ARG or as extras. Both image entry points
 * and the media viewer end in startMediaViewer, which builds one attachment-viewer intent and adds
 * a scene transition only when at least one view with a transition name is collected. Settings and
 * self-verification are entry points beyond the interface. No state is kept between calls; each
 * method works from its arguments and the companion constants.
 */
package im.vector.app.features.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import com.airbnb.mvrx.Mavericks
import im.vector.app.SpaceStateHandler
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.di.DependencyPair
import im.vector.app.core.utils.StatelessDependency
import im.vector.app.features.crypto.verification.SupportedVerificationMethodsProvider
import im.vector.app.features.crypto.verification.self.SelfVerificationFragment
import im.vector.app.features.devtools.RoomDevToolActivity
import im.vector.app.features.home.room.detail.RoomDetailActivity
import im.vector.app.features.home.room.detail.TimelineArgs
import im.vector.app.features.imagepack.edit.ImagePackListActivity
import im.vector.app.features.location.LocationData
import im.vector.app.features.location.LocationSharingActivity
import im.vector.app.features.location.preview.LocationPreviewFragment
import im.vector.app.features.matrixto.MatrixToBottomSheet
import im.vector.app.features.matrixto.OriginOfMatrixTo
import im.vector.app.features.media.AttachmentData
import im.vector.app.features.media.ImageContentRenderer
import im.vector.app.features.media.VectorAttachmentViewerActivity
import im.vector.app.features.roommemberprofile.RoomMemberProfileActivity
import im.vector.app.features.roommemberprofile.RoomMemberProfileArgs
import im.vector.app.features.settings.VectorSettingsActivity
import im.vector.app.features.settings.VectorPreferences
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import org.gallarel.android.sdk.api.session.crypto.attachments.ElementToDecrypt
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * Opens the app's screens.
 */
class DefaultNavigator @Inject constructor(
        private val activeSessionHolder: ActiveSessionHolder,
        private val vectorPreferences: VectorPreferences,
        private val dependencyPair: DependencyPair,
        private val spaceStateHandler: SpaceStateHandler,
        private val supportedVerificationMethodsProvider: SupportedVerificationMethodsProvider,
        private val statelessDependency: StatelessDependency,
        private val coroutineScope: CoroutineScope,
        private val statelessDependency2: StatelessDependency,
) : Navigator {

    /**
     * Packs the room id, the optional event to open at and the invite flag into one TimelineArgs,
     * the single argument RoomDetailActivity receives.
     */
    override fun openRoom(context: Context, roomId: String, isInviteAlreadyAccepted: Boolean, eventId: String?) {
        val args = TimelineArgs(roomId = roomId, eventId = eventId, isInviteAlreadyAccepted = isInviteAlreadyAccepted)
        context.startActivity(Intent(context, RoomDetailActivity::class.java).putExtra(Mavericks.KEY_ARG, args))
    }

    override fun openDevTools(context: Context, roomId: String) {
        context.startActivity(Intent(context, RoomDevToolActivity::class.java).putExtra(Mavericks.KEY_ARG, roomId))
    }

    override fun openRoomMemberProfile(userId: String, roomId: String, context: Context) {
        context.startActivity(Intent(context, RoomMemberProfileActivity::class.java).putExtra(Mavericks.KEY_ARG, RoomMemberProfileArgs(userId, roomId)))
    }

    override fun openLocationPreview(context: Context, location: LocationData) {
        // Reuses the arguments bundle that LocationPreviewFragment.newInstance builds as the
        // activity's extras, so the activity gets the same keys the preview fragment would;
        // requireArguments throws if newInstance set none.
        context.startActivity(Intent(context, LocationSharingActivity::class.java).putExtras(LocationPreviewFragment.newInstance(location).requireArguments()))
    }

    override fun openImagePacks(context: Context, roomId: String?) {
        context.startActivity(ImagePackListActivity.newIntent(context, roomId))
    }

    override fun openMatrixToBottomSheet(activity: Activity, link: String, origin: OriginOfMatrixTo) {
        // The cast throws ClassCastException when activity is not a FragmentActivity; the tag lets
        // the fragment manager find the sheet again.
        MatrixToBottomSheet.withLink(link, origin).show((activity as FragmentActivity).supportFragmentManager, "MatrixToBottomSheet")
    }

    override fun openBigImageViewer(activity: Activity, sharedElement: View?, matrixItem: MatrixItem) {
        // Delegates with the avatar url and best name; an item whose avatar url is null or empty
        // stops at the empty-url check of the overload below.
        openBigImageViewer(activity, sharedElement, matrixItem.avatarUrl, matrixItem.getBestName())
    }

    override fun openBigImageViewer(activity: Activity, sharedElement: View?, mxcUrl: String?, title: String?, elementToDecrypt: ElementToDecrypt?) {
        // Returns without opening anything when the url is null or "", and otherwise goes on; the
        // value of the expression is dropped and only the early return matters.
        mxcUrl?.takeIf { it.isNotEmpty() } ?: return
        // The mxc url fills both eventId and url; the real width and height stay null while both
        // maxima are capped at 2048.
        val data = ImageContentRenderer.Data(
                eventId = mxcUrl,
                filename = title.orEmpty(),
                mimeType = null,
                url = mxcUrl,
                elementToDecrypt = elementToDecrypt,
                height = null,
                maxHeight = BIG_IMAGE_MAX_SIZE,
                width = null,
                maxWidth = BIG_IMAGE_MAX_SIZE,
        )
        // No options callback is passed, so only sharedElement's own transition name can start a
        // scene transition.
        startMediaViewer(activity, listOf(data), sharedElement, null)
    }

    override fun openMediaViewer(
            activity: Activity,
            roomId: String,
            mediaData: AttachmentData,
            view: View,
            inMemory: Boolean,
            options: ((MutableList<Pair<View, String>>) -> Unit)?,
    ) {
        startMediaViewer(activity, listOf(mediaData), view, options)
    }

    /** Opens the settings, on the screen numbered [initialTargetValue] (VectorSettingsActivity's EXTRA_DIRECT_ACCESS_*). */
    fun openSettings(activity: Activity, initialTargetValue: Int) {
        // Sends only the int target under EXTRA_SETTINGS_TARGET; the value is passed on unchecked.
        activity.startActivity(Intent(activity, VectorSettingsActivity::class.java).putExtra(EXTRA_SETTINGS_TARGET, initialTargetValue))
    }

    /**
     * Shows the verification of this session by another of the user's sessions over [activity]; with
     * [transactionId], the one that the other session asked for.
     */
    fun requestSelfSessionVerification(activity: FragmentActivity, transactionId: String? = null) {
        val fragmentManager = activity.supportFragmentManager
        // Arguments are set only when a transaction id is given, so a null id leaves the fragment
        // with no arguments bundle at all.
        val fragment = SelfVerificationFragment().apply { transactionId?.let { arguments = bundleOf(Mavericks.KEY_ARG to it) } }
        // Adds over android.R.id.content instead of replacing it, so the current screen stays
        // underneath; the back stack entry lets Back remove the fragment, and the class-name tag
        // lets it be found later.
        fragmentManager.beginTransaction()
                .add(android.R.id.content, fragment, SelfVerificationFragment::class.java.name)
                .addToBackStack(null)
                .commit()
    }

    private fun startMediaViewer(activity: Activity, attachments: List<AttachmentData>, view: View?, options: ((MutableList<Pair<View, String>>) -> Unit)?) {
        // The viewer starts at index 0, the first attachment; each caller here passes a one-item
        // list.
        val intent = VectorAttachmentViewerActivity.newIntent(activity, attachments, 0)
        val sharedElements = mutableListOf<Pair<View, String>>()
        // A view becomes a shared element only if it has a transition name; a view without one is
        // skipped.
        view?.let { v -> ViewCompat.getTransitionName(v)?.let { sharedElements += v to it } }
        // The callback can add more pairs, or remove the one just added, before the choice below.
        options?.invoke(sharedElements)
        // With no pairs the activity starts plainly, without building transition options.
        if (sharedElements.isEmpty()) {
            activity.startActivity(intent)
        } else {
            // Converts Kotlin pairs to androidx Pair, the type makeSceneTransitionAnimation takes
            // as varargs.
            val pairs = sharedElements.map { androidx.core.util.Pair(it.first, it.second) }.toTypedArray()
            activity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, *pairs).toBundle())
        }
    }

    companion object {
        /** The settings screen to open on. */
        const val EXTRA_SETTINGS_TARGET = "EXTRA_SETTINGS_TARGET"

        /**
         * Caps both maxWidth and maxHeight of images opened through openBigImageViewer.
         */
        private const val BIG_IMAGE_MAX_SIZE = 2048
    }
}

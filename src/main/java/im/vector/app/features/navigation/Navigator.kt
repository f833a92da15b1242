package im.vector.app.features.navigation

import android.app.Activity
import android.content.Context
import android.view.View
import im.vector.app.features.location.LocationData
import im.vector.app.features.matrixto.OriginOfMatrixTo
import im.vector.app.features.media.AttachmentData
import org.gallarel.android.sdk.api.session.crypto.attachments.ElementToDecrypt
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * Opens the app's screens.
 */
interface Navigator {

    /** Opens the room's timeline (at [eventId] when given); [isInviteAlreadyAccepted] when the user has just accepted its invite. */
    fun openRoom(context: Context, roomId: String, isInviteAlreadyAccepted: Boolean = false, eventId: String? = null)

    /** Opens what the matrix.to [link] names. */
    fun openMatrixToBottomSheet(activity: Activity, link: String, origin: OriginOfMatrixTo)

    /** Shows the avatar of [matrixItem] full screen; nothing when it has none. */
    fun openBigImageViewer(activity: Activity, sharedElement: View?, matrixItem: MatrixItem)

    /** Shows the image at [mxcUrl] full screen under [title]; nothing when there is no url. */
    fun openBigImageViewer(activity: Activity, sharedElement: View?, mxcUrl: String?, title: String?, elementToDecrypt: ElementToDecrypt? = null)

    /** Shows [mediaData] of the room [roomId] in the full-screen media viewer. */
    fun openMediaViewer(
            activity: Activity,
            roomId: String,
            mediaData: AttachmentData,
            view: View,
            inMemory: Boolean,
            options: ((MutableList<Pair<View, String>>) -> Unit)?,
    )

    /** Opens the developer tools of the room [roomId]. */
    fun openDevTools(context: Context, roomId: String)

    /** Opens the profile of the member [userId] of the room [roomId]. */
    fun openRoomMemberProfile(userId: String, roomId: String, context: Context)

    /** Shows the shared [location] in the location preview. */
    fun openLocationPreview(context: Context, location: LocationData)

    /** Opens the image packs of the room [roomId], or the account's own packs when it is null. */
    fun openImagePacks(context: Context, roomId: String?)
}

package im.vector.app.features.permalink

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.airbnb.mvrx.Mavericks
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.dialogs.PhotoOrVideoDialog
import im.vector.app.features.matrixto.OriginOfMatrixTo
import im.vector.app.features.navigation.Navigator
import im.vector.app.features.roomdirectory.roompreview.RoomPreviewActivity
import im.vector.app.features.roommemberprofile.RoomMemberProfileActivity
import im.vector.app.features.roommemberprofile.RoomMemberProfileArgs
import org.gallarel.android.sdk.api.session.permalinks.PermalinkData
import org.gallarel.android.sdk.api.session.permalinks.PermalinkParser
import org.gallarel.android.sdk.api.session.room.model.Membership
import javax.inject.Inject

/**
 * Opens permalinks.
 */
class PermalinkHandler @Inject constructor(
        private val activeSessionHolder: ActiveSessionHolder,
        private val userPreferencesProvider: PhotoOrVideoDialog,
        private val navigator: Navigator,
) {

    /**
     * Opens what [deepLink] names: a joined room's timeline (at the event the link names), the
     * preview of a room the user is not in, or a user's profile (seen from [roomId] when given).
     * A link that comes from [origin] rather than from a room shows its card (the matrix.to sheet)
     * first. False when the link names none of these or nobody is signed in: the caller opens it itself.
     */
    fun launch(context: Context, deepLink: String, roomId: String? = null, origin: OriginOfMatrixTo? = null): Boolean {
        val session = activeSessionHolder.getSafeActiveSession() ?: return false
        val data = PermalinkParser.parse(deepLink)
        if (origin != null && data !is PermalinkData.FallbackLink && context is Activity) {
            navigator.openMatrixToBottomSheet(context, deepLink, origin)
            return true
        }
        when (data) {
            is PermalinkData.RoomLink -> {
                val summary = session.roomService().getRoomSummary(data.roomIdOrAlias)
                if (summary?.membership == Membership.JOIN) {
                    navigator.openRoom(context, summary.roomId, eventId = data.eventId)
                } else {
                    val previewRoomId = summary?.roomId ?: data.roomIdOrAlias.takeUnless { data.isRoomAlias }.orEmpty()
                    context.startActivity(RoomPreviewActivity.newIntent(context, previewRoomId, data.roomIdOrAlias.takeIf { data.isRoomAlias }, data.viaParameters))
                }
            }
            is PermalinkData.UserLink -> context.startActivity(
                    Intent(context, RoomMemberProfileActivity::class.java).putExtra(Mavericks.KEY_ARG, RoomMemberProfileArgs(data.userId, roomId))
            )
            is PermalinkData.FallbackLink -> return false
        }
        return true
    }
}

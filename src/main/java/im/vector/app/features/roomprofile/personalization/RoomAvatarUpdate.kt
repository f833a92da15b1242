/*
 * Runs one avatar change inside runCatching, then hides the loading view and, on failure, also
 * shows an error dialog, both only while the fragment is still added. The fragment's target
 * chooses between setting the user's own avatar for this room and uploading the image so its URL
 * can be stored in room account data.
 */
package im.vector.app.features.roomprofile.personalization

import android.net.Uri
import im.vector.app.core.utils.getFilenameFromUri
import im.vector.app.features.roomprofile.personalization.RoomPersonalizationSettingsFragment.AvatarTarget
import kotlinx.coroutines.CoroutineScope
import org.gallarel.android.sdk.internal.session.DefaultFileService
import org.gallarel.android.sdk.internal.session.DefaultSession
import java.util.UUID

/**
 * Uses the chosen image either as the user's own avatar in this room or,
 * after uploading it, as the room avatar override in account data,
 * depending on [RoomPersonalizationSettingsFragment.avatarTarget].
 */
internal class RoomAvatarUpdate(private val fragment: RoomPersonalizationSettingsFragment, private val uri: Uri) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Exceptions from either branch are caught and delivered to onFailure instead of reaching
        // the caller.
        runCatching {
            // Any other target does nothing, yet still counts as success.
            when (fragment.avatarTarget) {
                AvatarTarget.SELF -> {
                    // Without a readable file name, a random UUID names the file.
                    val name = getFilenameFromUri(fragment.context, uri) ?: UUID.randomUUID().toString()
                    fragment.room.stateService().updateMyRoomAvatar(uri.toString(), name)
                }
                AvatarTarget.ROOM -> {
                    // Upload the image and store the returned URL under every room avatar override type.
                    val name = getFilenameFromUri(fragment.context, uri) ?: UUID.randomUUID().toString()
                    // The casts reach the concrete file service's upload, and the type is always
                    // sent as image/jpeg.
                    val uploaded = ((fragment.session as DefaultSession).fileService() as DefaultFileService)
                        .uploadFile(uri.toString(), name, "image/jpeg")
                    for (type in RoomPersonalizationSettingsFragment.ROOM_AVATAR_OVERRIDE_TYPES) {
                        fragment.room.roomAccountDataService().updateAccountData(
                            type = type,
                            content = mapOf("url" to uploaded),
                        )
                    }
                }
                else -> Unit
            }
        }.fold(
            onSuccess = {
                if (fragment.isAdded) {
                    fragment.hideLoadingView()
                }
            },
            onFailure = {
                if (fragment.isAdded) {
                    fragment.hideLoadingView()
                    fragment.displayErrorDialog(it)
                }
            },
        )
    }
}

/*
 * Opens the member's global banner in the big image viewer, titled with the user's best name or
 * else the raw user id.
 */
package im.vector.app.features.roommemberprofile

import org.gallarel.android.sdk.api.session.crypto.attachments.toElementToDecrypt

internal class BannerClickHandler(private val fragment: RoomMemberProfileFragment) :
        Function1<RoomMemberProfileViewState, Unit?> {
    override fun invoke(state: RoomMemberProfileViewState): Unit? {
        // With no banner media nothing opens and null is returned instead of Unit.
        val media = state.globalBannerMedia ?: return null
        val navigator = fragment.navigator
        val activity = fragment.requireActivity()
        val url = media.url
        val title = state.userMatrixItem.invoke()?.getBestName() ?: state.userId
        val file = media.encryptedFile?.toElementToDecrypt()
        navigator.openBigImageViewer(activity, null, url, title, elementToDecrypt = file)
        return Unit
    }
}

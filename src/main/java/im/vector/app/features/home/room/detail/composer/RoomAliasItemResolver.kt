/*
 * Looks up a room summary by alias in the current session and maps it to an alias item, or returns
 * null when none is found.
 */
package im.vector.app.features.home.room.detail.composer

import org.gallarel.android.sdk.api.util.MatrixItem
import org.gallarel.android.sdk.api.util.toRoomAliasMatrixItem

class RoomAliasItemResolver(private val fragment: MessageComposerFragment) : (String) -> MatrixItem? {
    override fun invoke(roomAlias: String): MatrixItem? = fragment.session
            .roomService()
            .getRoomSummary(roomAlias)
            ?.toRoomAliasMatrixItem()
}

/*
 * Sets up a room summary query for rooms with NONE membership that are flagged as watched.
 */
package im.vector.app.features.spaces

import org.gallarel.android.sdk.api.session.room.RoomSummaryQueryParams
import org.gallarel.android.sdk.api.session.room.model.Membership

internal object WatchedRoomsParams : (RoomSummaryQueryParams.Builder) -> Unit {
    /**
     * Tag name of the watching filter, which the selection checks compare against.
     */
    val WATCHING_TAG = "im.voyage.watching"

    override fun invoke(builder: RoomSummaryQueryParams.Builder) {
        builder.memberships = listOf(Membership.NONE)
        builder.watched = true
    }
}

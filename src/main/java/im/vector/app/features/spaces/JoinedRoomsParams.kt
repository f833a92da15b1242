/*
 * Sets up a room summary query builder so that it selects only rooms with JOIN membership.
 */
package im.vector.app.features.spaces

import org.gallarel.android.sdk.api.session.room.RoomSummaryQueryParams
import org.gallarel.android.sdk.api.session.room.model.Membership

internal object JoinedRoomsParams : (RoomSummaryQueryParams.Builder) -> Unit {
    override fun invoke(builder: RoomSummaryQueryParams.Builder) {
        builder.memberships = listOf(Membership.JOIN)
    }
}

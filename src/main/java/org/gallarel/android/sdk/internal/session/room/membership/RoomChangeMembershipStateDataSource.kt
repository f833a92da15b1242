package org.gallarel.android.sdk.internal.session.room.membership

import org.gallarel.android.sdk.api.session.room.model.Membership
import java.util.concurrent.ConcurrentHashMap

/** The membership of each room as the last sync gave it. */
class RoomChangeMembershipStateDataSource {
    private val memberships = ConcurrentHashMap<String, Membership>()

    fun setMembershipFromSync(roomId: String, membership: Membership) {
        memberships[roomId] = membership
    }
}

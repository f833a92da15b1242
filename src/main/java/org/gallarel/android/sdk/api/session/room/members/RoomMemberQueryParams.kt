package org.gallarel.android.sdk.api.session.room.members

import org.gallarel.android.sdk.api.session.room.model.Membership

/** Which members of a room to list: those with one of [memberships], or all when it is empty. */
data class RoomMemberQueryParams(val memberships: List<Membership>) {
    class Builder {
        var memberships: List<Membership> = emptyList()

        fun build() = RoomMemberQueryParams(memberships)
    }
}

package im.vector.app.features.home.room.detail.composer

import org.gallarel.android.sdk.api.session.room.members.RoomMemberQueryParams
import org.gallarel.android.sdk.api.session.room.model.Membership

/**
 * Configures a member query so that it matches only joined members.
 */
internal object GuessDmTargetJoinedQuery : (RoomMemberQueryParams.Builder) -> Unit {
    override fun invoke(query: RoomMemberQueryParams.Builder) {
        // Assigning the list replaces any memberships already set on the builder, so other states
        // such as invited are dropped.
        query.memberships = listOf(Membership.JOIN)
    }
}

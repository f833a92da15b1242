package im.vector.app.features.home

import org.gallarel.android.sdk.api.session.room.RoomSummaryQueryParams
import org.gallarel.android.sdk.api.session.room.model.Membership

internal object KnockMembershipFilter : (RoomSummaryQueryParams.Builder) -> Unit {
    override fun invoke(
        roomSummaryQueryParams: RoomSummaryQueryParams.Builder,
    ) {
        // Restricts the query to KNOCK memberships, replacing any membership filter already set.
        roomSummaryQueryParams.memberships = listOf(Membership.KNOCK)
    }
}

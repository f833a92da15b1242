/*
 * Configures a member query by changing nothing, so every builder setting stays as it was.
 */
package im.vector.app.features.home.room.detail.composer

import org.gallarel.android.sdk.api.session.room.members.RoomMemberQueryParams

private object GuessDmTargetAnyQuery : (RoomMemberQueryParams.Builder) -> Unit {
    override fun invoke(query: RoomMemberQueryParams.Builder) = Unit
}

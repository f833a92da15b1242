/*
 * Turns a member event's content into the member summary row that the stores keep; each get call
 * hands out a new, empty RoomChangeMembershipStateDataSource.
 */
package org.gallarel.android.sdk.internal.session.room.membership

import dagger.internal.Provider
import org.gallarel.android.sdk.api.session.room.model.RoomMemberContent
import org.gallarel.android.sdk.internal.database.model.RoomMemberSummaryEntity
import org.gallarel.android.sdk.internal.database.model.UserPresenceEntity

/**
 * Builds the member row of a member event. As a provider it also gives the session its one
 * RoomChangeMembershipStateDataSource.
 */
object RoomMemberEntityFactory : Provider<RoomChangeMembershipStateDataSource> {
    @JvmStatic
    fun create(roomId: String, userId: String, content: RoomMemberContent, presence: UserPresenceEntity?): RoomMemberSummaryEntity {
        val color = content.effectiveColorPreference()
        // The row id is "roomId|userId", the same key form that RoomMemberColorCache uses, so room
        // "!a" and user "@b" give "!a|@b". Both colour columns stay null when the content gives no
        // colour preference.
        return RoomMemberSummaryEntity("$roomId|$userId", userId, roomId, content.displayName, content.avatarUrl,
                content.reason, content.isDirect, color?.onLight, color?.onDark).apply {
            membershipStr = content.membership.name
            userPresenceEntity = presence
        }
    }

    override fun get() = RoomChangeMembershipStateDataSource()
}

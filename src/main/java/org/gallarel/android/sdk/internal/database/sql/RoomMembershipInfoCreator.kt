/*
 * Builds a SelectRoomMembershipInfo from a room id, a membership string and an optional list of
 * other member ids, passing them through in order.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object RoomMembershipInfoCreator : (String, String, ArrayList<String>?) -> SelectRoomMembershipInfo {
    override fun invoke(
        roomId: String,
        membershipStr: String,
        otherMemberIds: ArrayList<String>?,
    ): SelectRoomMembershipInfo =
            SelectRoomMembershipInfo(roomId, membershipStr, otherMemberIds)
}

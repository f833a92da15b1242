package org.gallarel.android.sdk.internal.database.model

import org.gallarel.android.sdk.api.session.room.model.Membership

/** A room row: the user's membership and the member list's load status, both stored by name. */
public class RoomEntity(
  @JvmField public val roomId: String,
) {
  @JvmField
  public var membershipStr: String = Membership.NONE.name

  @JvmField
  public var membersLoadStatusStr: String = RoomMembersLoadStatusType.NONE.name

  public fun setMembership(membership: Membership) {
    membershipStr = membership.name
  }
}

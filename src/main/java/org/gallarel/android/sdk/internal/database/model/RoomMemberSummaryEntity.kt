package org.gallarel.android.sdk.internal.database.model

import org.gallarel.android.sdk.api.session.room.model.Membership

/**
 * A member of a room as the room_member_summary row holds it; membership is stored by name and
 * the presence is the user's user_presence row, when there is one.
 */
public data class RoomMemberSummaryEntity(
  @JvmField public val primaryKey: String,
  @JvmField public val userId: String,
  @JvmField public val roomId: String,
  @JvmField public var displayName: String?,
  @JvmField public var avatarUrl: String?,
  @JvmField public var reason: String?,
  @JvmField public var isDirect: Boolean,
  @JvmField public var colorOnLight: String?,
  @JvmField public var colorOnDark: String?,
) {
  @JvmField
  public var membershipStr: String = Membership.NONE.name

  @JvmField
  public var userPresenceEntity: UserPresenceEntity? = null
}

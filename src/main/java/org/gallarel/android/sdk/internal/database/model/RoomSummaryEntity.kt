package org.gallarel.android.sdk.internal.database.model

import org.gallarel.android.sdk.api.session.room.model.Membership

/**
 * A room's summary as the room list shows it. A new one is a NONE-membership row that only the
 * watched-rooms sync fills.
 */
public class RoomSummaryEntity(
  @JvmField public val roomId: String,
) {
  @JvmField
  public var membershipStr: String = Membership.NONE.name

  @JvmField
  public var isWatched: Boolean = false

  @JvmField
  public var displayName: String? = null

  @JvmField
  public var normalizedDisplayName: String? = null

  @JvmField
  public var name: String? = null

  @JvmField
  public var avatarUrl: String? = null

  @JvmField
  public var topic: String? = null

  @JvmField
  public var canonicalAlias: String? = null

  @JvmField
  public var lastActivityTime: Long? = null

  public fun setAvatarUrl(avatarUrl: String?) {
    this.avatarUrl = avatarUrl
  }

  public fun setLastActivityTime(lastActivityTime: Long?) {
    this.lastActivityTime = lastActivityTime
  }
}

package org.gallarel.android.sdk.internal.database.model

/** A user_presence row; presenceStr is a presence name, "UNAVAILABLE" when none was received. */
public data class UserPresenceEntity(
  @JvmField public val userId: String,
  @JvmField public val lastActiveAgo: Long?,
  @JvmField public val statusMessage: String?,
  @JvmField public val isCurrentlyActive: Boolean?,
  @JvmField public val avatarUrl: String?,
  @JvmField public val displayName: String?,
  @JvmField public val presenceStr: String,
)

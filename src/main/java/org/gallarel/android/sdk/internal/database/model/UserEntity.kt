package org.gallarel.android.sdk.internal.database.model

/** A user row: id, display name and avatar. */
public data class UserEntity(
  @JvmField public val userId: String,
  @JvmField public var displayName: String,
  @JvmField public var avatarUrl: String,
)

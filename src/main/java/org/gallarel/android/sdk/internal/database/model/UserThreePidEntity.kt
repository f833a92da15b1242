package org.gallarel.android.sdk.internal.database.model

/** A third-party id (e-mail or phone number) bound to the account. */
public data class UserThreePidEntity(
  @JvmField public val medium: String,
  @JvmField public val address: String,
  @JvmField public val validatedAt: Long,
  @JvmField public val addedAt: Long,
)

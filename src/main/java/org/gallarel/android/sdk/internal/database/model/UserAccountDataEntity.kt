package org.gallarel.android.sdk.internal.database.model

/** One account data event of the user: its type and its content as JSON. */
public data class UserAccountDataEntity(
  @JvmField public val type: String,
  @JvmField public val contentStr: String?,
)

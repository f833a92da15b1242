package org.gallarel.android.sdk.internal.database.model

/** A third-party id whose validation has been asked for and not yet finished. */
public data class PendingThreePidEntity(
  @JvmField public val sendAttempt: Int,
  @JvmField public val email: String?,
  @JvmField public val msisdn: String?,
  @JvmField public val clientSecret: String,
  @JvmField public val sid: String,
  @JvmField public val submitUrl: String?,
)

package org.gallarel.android.sdk.internal.database.model

/** The data part of a pusher: the push gateway URL and the payload format. */
public data class PusherDataEntity(
  @JvmField public val url: String?,
  @JvmField public val format: String?,
)

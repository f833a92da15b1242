package org.gallarel.android.sdk.internal.database.model

/** The sync row holding the next batch token. */
public data class SyncEntity(
  public val id: Long,
  public val next_batch: String?,
)

package org.gallarel.android.sdk.internal.database.model

/** The breadcrumbs row; recent_room_ids holds the room ids packed in one column. */
public data class BreadcrumbsEntity(
  public val id: Long,
  public val recent_room_ids: String?,
)

package org.gallarel.android.sdk.internal.database.model

/** Whether a room's member list has been loaded from the server; stored by name. */
public enum class RoomMembersLoadStatusType {
  NONE,
  LOADING,
  LOADED,
}

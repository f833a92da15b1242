package org.gallarel.android.sdk.internal.database.model

import org.gallarel.android.sdk.api.session.room.model.LocalRoomCreationState

/**
 * A room that exists only on this device until it is created on the server, with its summary and,
 * once created, the room that replaces it.
 */
public class LocalRoomSummaryEntity(
  @JvmField public val roomId: String,
  @JvmField public val roomSummaryEntity: RoomSummaryEntity?,
  @JvmField public val replacementRoomId: String?,
) {
  @JvmField
  public var stateStr: String = LocalRoomCreationState.NOT_CREATED.name

  /** The creation parameters as JSON. */
  @JvmField
  public var createRoomParamsStr: String? = null
}

/*
 * Immutable parameter holder naming the room whose history is seeded. The constructor rejects a
 * null room id, and equality and hashing depend only on that id.
 */
package org.gallarel.android.sdk.internal.session.room.timeline;

import kotlin.jvm.internal.Intrinsics;

/**
 * Parameters for {@link SeedJoinedRoomHistoryTask}.
 */
public final class SeedJoinedRoomHistoryTask$Params {
  public final String roomId;

  /**
   * @param roomId Room id
   */
  public SeedJoinedRoomHistoryTask$Params(String roomId) {
    Intrinsics.checkNotNullParameter(roomId, "roomId");
    this.roomId = roomId;
  }

  @Override
  public final String toString() {
    return "Params(roomId=" + roomId + ")";
  }

  @Override
  public final int hashCode() {
    // Needs no null check because the constructor already rejected a null roomId.
    return roomId.hashCode();
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof SeedJoinedRoomHistoryTask$Params)) {
      return false;
    }
    SeedJoinedRoomHistoryTask$Params params = (SeedJoinedRoomHistoryTask$Params) other;
    if (!Intrinsics.areEqual(roomId, params.roomId)) {
      return false;
    }
    return true;
  }
}

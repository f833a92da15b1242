/*
 * Pairs a list of suggested rooms with a joinEcho map; both must be non-null and are kept by
 * reference, not copied.
 */
package im.vector.app.features.home.room.list;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

public final class SuggestedRoomInfo {
  public final List rooms;
  public final Map joinEcho;

  public SuggestedRoomInfo(List rooms, Map joinEcho) {
    Intrinsics.checkNotNullParameter(rooms, "rooms");
    Intrinsics.checkNotNullParameter(joinEcho, "joinEcho");
    this.rooms = rooms;
    this.joinEcho = joinEcho;
  }
}

/*
 * Carries a Throwable as a pinned-messages view event, with equality, hash and text based only on
 * that one field.
 */
package im.vector.app.features.roomprofile.pinned;

import kotlin.jvm.internal.Intrinsics;

public final class RoomPinnedMessagesViewEvents$Failure implements RoomPinnedMessagesViewEvents {
  public final Throwable throwable;

  public RoomPinnedMessagesViewEvents$Failure(Throwable throwable) {
    this.throwable = throwable;
  }

  @Override
  public final String toString() {
    return "Failure(throwable=" + this.throwable + ')';
  }

  @Override
  public final int hashCode() {
    // Like equals, this relies on the throwable's own equals and hashCode. Because Throwable keeps
    // identity equality, two failures match only when they hold the same instance, unless a
    // subclass overrides equals.
    return this.throwable.hashCode();
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof RoomPinnedMessagesViewEvents$Failure)) return false;
    RoomPinnedMessagesViewEvents$Failure that = (RoomPinnedMessagesViewEvents$Failure) other;
    if (!Intrinsics.areEqual(this.throwable, that.throwable)) return false;
    return true;
  }
}

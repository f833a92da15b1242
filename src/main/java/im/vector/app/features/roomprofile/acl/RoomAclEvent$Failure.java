/*
 * Event carrying the Throwable from a failed ACL operation. Equality is null-safe on the
 * throwable, but hashCode calls it directly, so a non-null throwable is needed.
 */
package im.vector.app.features.roomprofile.acl;

import kotlin.jvm.internal.Intrinsics;

public final class RoomAclEvent$Failure extends RoomAclEvent {
  public final Throwable throwable;

  public RoomAclEvent$Failure(Throwable throwable) {
    this.throwable = throwable;
  }

  @Override
  public String toString() {
    return "Failure(throwable=" + throwable + ')';
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RoomAclEvent$Failure)) return false;
    RoomAclEvent$Failure
        failure =
        (RoomAclEvent$Failure) o;
    if (!Intrinsics.areEqual(throwable, failure.throwable)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    return throwable.hashCode();
  }
}

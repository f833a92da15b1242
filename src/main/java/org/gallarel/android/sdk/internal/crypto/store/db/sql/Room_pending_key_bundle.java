/*
 * Immutable value holder for one pending key bundle record: a room, an inviter and a long value.
 * equals and hashCode cover all three, so equal instances hash alike.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Room_pending_key_bundle {
  public final String room_id;

  public final String inviter;

  public final long accepted_at;

  public Room_pending_key_bundle(String room_id, String inviter, long accepted_at) {
    this.room_id = room_id;
    this.inviter = inviter;
    this.accepted_at = accepted_at;
  }

  @Override
  public int hashCode() {
    // room_id and inviter are hashed without null checks and so must be non-null; accepted_at is
    // folded from 64 to 32 bits, so for example 3 stays 3.
    int result = room_id.hashCode();
    result = 31 * result + inviter.hashCode();
    result = 31 * result + (int) (accepted_at ^ (accepted_at >>> 32));
    return result;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("Room_pending_key_bundle(");
    sb.append("room_id=" + room_id + ", ");
    sb.append("inviter=" + inviter + ", ");
    sb.append("accepted_at=" + accepted_at);
    sb.append(")");
    return sb.toString();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof Room_pending_key_bundle)) {
      return false;
    }
    Room_pending_key_bundle o = (Room_pending_key_bundle) other;
    // Checks stop at the first differing field.
    if (!Intrinsics.areEqual(room_id, o.room_id)) {
      return false;
    } else if (!Intrinsics.areEqual(inviter, o.inviter)) {
      return false;
    } else if (accepted_at != o.accepted_at) {
      return false;
    }
    return true;
  }
}

/*
 * Immutable value type of three strings whose equals, hashCode and toString all cover every field.
 * hashCode calls hashCode on each field without a null check, so all three must be non-null when
 * it runs. equals tolerates nulls through Intrinsics.areEqual.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Room {

  public final String room_id;

  public final String membership_str;

  public final String members_load_status_str;

  public Room(String room_id, String membership_str, String members_load_status_str) {
    this.room_id = room_id;
    this.membership_str = membership_str;
    this.members_load_status_str = members_load_status_str;
  }

  @Override
  public final int hashCode() {
    // The final result equals 961 times room_id's hash, plus 31 times membership_str's hash, plus
    // members_load_status_str's hash, wrapping on int overflow.
    int result = room_id.hashCode();
    result = 31 * result + membership_str.hashCode();
    result = 31 * result + members_load_status_str.hashCode();
    return result;
  }

  @Override
  public final String toString() {
    return "Room(room_id=" + room_id + ", membership_str=" + membership_str + ", members_load_status_str=" + members_load_status_str + ")";
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Room)) {
      return false;
    }
    Room that = (Room) other;
    if (!Intrinsics.areEqual(this.room_id, that.room_id)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.membership_str, that.membership_str)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.members_load_status_str, that.members_load_status_str)) {
      return false;
    }
    return true;
  }
}

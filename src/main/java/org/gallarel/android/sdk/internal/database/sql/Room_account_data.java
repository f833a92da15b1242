/*
 * Immutable value type of three strings, compared, hashed and printed over all fields. Only
 * content_str may be null, since hashCode dereferences room_id and type directly.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Room_account_data {

  public final String room_id;

  public final String type;

  public final String content_str;

  public Room_account_data(String room_id, String type, String content_str) {
    this.room_id = room_id;
    this.type = type;
    this.content_str = content_str;
  }

  @Override
  public final int hashCode() {
    int result = room_id.hashCode();
    result = 31 * result + type.hashCode();
    // A null content_str adds 0, so such an object hashes to 31 * (31 * room_id hash + type hash).
    result = 31 * result + (content_str == null ? 0 : content_str.hashCode());
    return result;
  }

  @Override
  public final String toString() {
    // Null fields print as the text null, because string concatenation converts them that way.
    return "Room_account_data(room_id=" + room_id + ", type=" + type + ", content_str=" + content_str + ")";
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Room_account_data)) {
      return false;
    }
    Room_account_data that = (Room_account_data) other;
    if (!Intrinsics.areEqual(this.room_id, that.room_id)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.type, that.type)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.content_str, that.content_str)) {
      return false;
    }
    return true;
  }
}

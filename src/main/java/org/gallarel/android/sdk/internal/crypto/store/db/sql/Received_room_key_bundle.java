/*
 * Immutable value holder for one received room key bundle record with four string columns. equals,
 * hashCode and toString all cover the same four fields, so equal instances hash alike.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Received_room_key_bundle {
  public final String room_id;

  public final String sender_user_id;

  public final String sender_key;

  /**
   * Stored as raw text; equality compares the full string, so JSON that differs only in whitespace
   * or key order counts as different.
   */
  public final String bundle_json;

  public Received_room_key_bundle(String room_id, String sender_user_id, String sender_key,
      String bundle_json) {
    this.room_id = room_id;
    this.sender_user_id = sender_user_id;
    this.sender_key = sender_key;
    this.bundle_json = bundle_json;
  }

  @Override
  public int hashCode() {
    // room_id, sender_user_id and bundle_json are hashed without null checks, so all three must be
    // non-null or hashCode throws NullPointerException; only sender_key may be null, and then it
    // adds 0.
    int result = room_id.hashCode();
    result = 31 * result + sender_user_id.hashCode();
    result = 31 * result + (sender_key == null ? 0 : sender_key.hashCode());
    result = 31 * result + bundle_json.hashCode();
    return result;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("Received_room_key_bundle(");
    sb.append("room_id=" + room_id + ", ");
    sb.append("sender_user_id=" + sender_user_id + ", ");
    sb.append("sender_key=" + sender_key + ", ");
    sb.append("bundle_json=" + bundle_json);
    sb.append(")");
    return sb.toString();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof Received_room_key_bundle)) {
      return false;
    }
    Received_room_key_bundle o = (Received_room_key_bundle) other;
    // Null-safe comparison in declaration order; the first differing field ends the check.
    if (!Intrinsics.areEqual(room_id, o.room_id)) {
      return false;
    } else if (!Intrinsics.areEqual(sender_user_id, o.sender_user_id)) {
      return false;
    } else if (!Intrinsics.areEqual(sender_key, o.sender_key)) {
      return false;
    } else if (!Intrinsics.areEqual(bundle_json, o.bundle_json)) {
      return false;
    }
    return true;
  }
}

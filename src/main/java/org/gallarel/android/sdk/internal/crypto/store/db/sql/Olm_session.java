/*
 * Immutable value holder for one stored session record, built from five column values. equals and
 * hashCode compare and hash exactly those five fields, which keeps equal instances hash-equal, and
 * toString prints them all.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Olm_session {
  /**
   * Must be non-null, because hashCode calls primary_key.hashCode() without a null check; the
   * other three strings may be null.
   */
  public final String primary_key;

  public final String session_id;

  public final String device_key;

  public final String olm_session_data;

  /**
   * Compared numerically in equals and folded to an int in hashCode by xor-ing its high and low
   * halves, so for example 5 becomes 5 ^ 0 = 5.
   */
  public final long last_received_message_ts;

  public Olm_session(String primary_key, String session_id, String device_key,
      String olm_session_data, long last_received_message_ts) {
    this.primary_key = primary_key;
    this.session_id = session_id;
    this.device_key = device_key;
    this.olm_session_data = olm_session_data;
    this.last_received_message_ts = last_received_message_ts;
  }

  @Override
  public int hashCode() {
    int result = primary_key.hashCode();
    result = 31 * result + (session_id == null ? 0 : session_id.hashCode());
    result = 31 * result + (device_key == null ? 0 : device_key.hashCode());
    result = 31 * result + (olm_session_data == null ? 0 : olm_session_data.hashCode());
    result = 31 * result + (int) (last_received_message_ts ^ (last_received_message_ts >>> 32));
    return result;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("Olm_session(");
    sb.append("primary_key=" + primary_key + ", ");
    sb.append("session_id=" + session_id + ", ");
    sb.append("device_key=" + device_key + ", ");
    sb.append("olm_session_data=" + olm_session_data + ", ");
    sb.append("last_received_message_ts=" + last_received_message_ts);
    sb.append(")");
    return sb.toString();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof Olm_session)) {
      return false;
    }
    Olm_session o = (Olm_session) other;
    // Fields are compared in declaration order with null-safe equality, returning false at the
    // first difference.
    if (!Intrinsics.areEqual(primary_key, o.primary_key)) {
      return false;
    } else if (!Intrinsics.areEqual(session_id, o.session_id)) {
      return false;
    } else if (!Intrinsics.areEqual(device_key, o.device_key)) {
      return false;
    } else if (!Intrinsics.areEqual(olm_session_data, o.olm_session_data)) {
      return false;
    } else if (last_received_message_ts != o.last_received_message_ts) {
      return false;
    }
    return true;
  }
}

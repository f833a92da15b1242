/*
 * Immutable value holder for one stored inbound group session record: the constructor copies eight
 * column values into final fields, and equals, hashCode and toString all read those same eight
 * fields in declaration order. Because equals and hashCode cover exactly the same fields, two
 * instances that compare equal always hash alike, so instances work as set members or map keys.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Olm_inbound_group_session {
  /**
   * Must be non-null: hashCode dereferences it directly and would throw NullPointerException,
   * while every other string column is hashed null-safely.
   */
  public final String primary_key;

  public final String session_id;

  public final String sender_key;

  public final String room_id;

  public final String inbound_group_session_data_json;

  public final String serialized_olm_inbound_group_session;

  /**
   * Kept as a long and compared numerically; hashCode folds its upper 32 bits into the lower ones,
   * the same way backed_up is handled.
   */
  public final long shared_history;

  public final long backed_up;

  public Olm_inbound_group_session(String primary_key, String session_id, String sender_key,
      String room_id, String inbound_group_session_data_json,
      String serialized_olm_inbound_group_session, long shared_history, long backed_up) {
    this.primary_key = primary_key;
    this.session_id = session_id;
    this.sender_key = sender_key;
    this.room_id = room_id;
    this.inbound_group_session_data_json = inbound_group_session_data_json;
    this.serialized_olm_inbound_group_session = serialized_olm_inbound_group_session;
    this.shared_history = shared_history;
    this.backed_up = backed_up;
  }

  @Override
  public int hashCode() {
    // Standard 31-multiplier hash chain; intermediate products may overflow int and simply wrap,
    // which does not affect hashing.
    int result = primary_key.hashCode();
    result = 31 * result + (session_id == null ? 0 : session_id.hashCode());
    result = 31 * result + (sender_key == null ? 0 : sender_key.hashCode());
    result = 31 * result + (room_id == null ? 0 : room_id.hashCode());
    result = 31 * result + (inbound_group_session_data_json == null ? 0 : inbound_group_session_data_json.hashCode());
    result = 31 * result + (serialized_olm_inbound_group_session == null ? 0 : serialized_olm_inbound_group_session.hashCode());
    // Example: shared_history = 1 gives 1 ^ 0 = 1, while 0x100000001 gives 1 ^ 1 = 0, so distinct
    // longs can collide here and equals has to tell them apart.
    result = 31 * result + (int) (shared_history ^ (shared_history >>> 32));
    result = 31 * result + (int) (backed_up ^ (backed_up >>> 32));
    return result;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("Olm_inbound_group_session(");
    sb.append("primary_key=" + primary_key + ", ");
    sb.append("session_id=" + session_id + ", ");
    sb.append("sender_key=" + sender_key + ", ");
    sb.append("room_id=" + room_id + ", ");
    sb.append("inbound_group_session_data_json=" + inbound_group_session_data_json + ", ");
    // Every field is printed in full, including the serialized session payload, so the output can
    // be long.
    sb.append("serialized_olm_inbound_group_session=" + serialized_olm_inbound_group_session + ", ");
    sb.append("shared_history=" + shared_history + ", ");
    sb.append("backed_up=" + backed_up);
    sb.append(")");
    return sb.toString();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof Olm_inbound_group_session)) {
      return false;
    }
    Olm_inbound_group_session o = (Olm_inbound_group_session) other;
    // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals; the checks run in
    // field order and stop at the first mismatch.
    if (!Intrinsics.areEqual(primary_key, o.primary_key)) {
      return false;
    } else if (!Intrinsics.areEqual(session_id, o.session_id)) {
      return false;
    } else if (!Intrinsics.areEqual(sender_key, o.sender_key)) {
      return false;
    } else if (!Intrinsics.areEqual(room_id, o.room_id)) {
      return false;
    } else if (!Intrinsics.areEqual(inbound_group_session_data_json, o.inbound_group_session_data_json)) {
      return false;
    } else if (!Intrinsics.areEqual(serialized_olm_inbound_group_session, o.serialized_olm_inbound_group_session)) {
      return false;
    } else if (shared_history != o.shared_history) {
      return false;
    } else if (backed_up != o.backed_up) {
      return false;
    }
    return true;
  }
}

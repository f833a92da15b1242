/*
 * Immutable value holder for one outgoing key request record with nine columns: a numeric id,
 * seven optional values and a required state string. equals, hashCode and toString read all nine
 * fields in the same order, so equal instances always share a hash code.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Outgoing_key_request {
  /**
   * Primitive long, so it can never be null; it seeds the hash by folding its high 32 bits into
   * its low 32.
   */
  public final long id;

  public final String request_id;

  /**
   * Boxed Long so the column can be absent; null contributes 0 to the hash, and two nulls compare
   * equal.
   */
  public final Long requested_index;

  public final String recipients_data;

  public final String requested_info_str;

  /**
   * Nullable like requested_index; when present, Long.hashCode applies the same high-low fold as
   * the id.
   */
  public final Long creation_time_stamp;

  public final String room_id;

  public final String megolm_session_id;

  /**
   * Must be non-null: it is the only string that hashCode dereferences without a null check.
   */
  public final String request_state_str;

  public Outgoing_key_request(long id, String request_id, Long requested_index,
      String recipients_data, String requested_info_str, Long creation_time_stamp,
      String room_id, String megolm_session_id, String request_state_str) {
    this.id = id;
    this.request_id = request_id;
    this.requested_index = requested_index;
    this.recipients_data = recipients_data;
    this.requested_info_str = requested_info_str;
    this.creation_time_stamp = creation_time_stamp;
    this.room_id = room_id;
    this.megolm_session_id = megolm_session_id;
    this.request_state_str = request_state_str;
  }

  @Override
  public int hashCode() {
    // Example: id = 7 gives 7 ^ 0 = 7, while id = -1 gives 0 because its two 32-bit halves cancel.
    int result = (int) (id ^ (id >>> 32));
    result = 31 * result + (request_id == null ? 0 : request_id.hashCode());
    result = 31 * result + (requested_index == null ? 0 : requested_index.hashCode());
    result = 31 * result + (recipients_data == null ? 0 : recipients_data.hashCode());
    result = 31 * result + (requested_info_str == null ? 0 : requested_info_str.hashCode());
    result = 31 * result + (creation_time_stamp == null ? 0 : creation_time_stamp.hashCode());
    result = 31 * result + (room_id == null ? 0 : room_id.hashCode());
    result = 31 * result + (megolm_session_id == null ? 0 : megolm_session_id.hashCode());
    result = 31 * result + request_state_str.hashCode();
    return result;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("Outgoing_key_request(");
    sb.append("id=" + id + ", ");
    sb.append("request_id=" + request_id + ", ");
    sb.append("requested_index=" + requested_index + ", ");
    sb.append("recipients_data=" + recipients_data + ", ");
    sb.append("requested_info_str=" + requested_info_str + ", ");
    sb.append("creation_time_stamp=" + creation_time_stamp + ", ");
    sb.append("room_id=" + room_id + ", ");
    sb.append("megolm_session_id=" + megolm_session_id + ", ");
    sb.append("request_state_str=" + request_state_str);
    sb.append(")");
    return sb.toString();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof Outgoing_key_request)) {
      return false;
    }
    Outgoing_key_request o = (Outgoing_key_request) other;
    // The primitive id check runs first. The remaining fields use Intrinsics.areEqual, which
    // compares boxed Longs such as requested_index by value rather than by identity, so separately
    // boxed equal numbers still match.
    if (id != o.id) {
      return false;
    } else if (!Intrinsics.areEqual(request_id, o.request_id)) {
      return false;
    } else if (!Intrinsics.areEqual(requested_index, o.requested_index)) {
      return false;
    } else if (!Intrinsics.areEqual(recipients_data, o.recipients_data)) {
      return false;
    } else if (!Intrinsics.areEqual(requested_info_str, o.requested_info_str)) {
      return false;
    } else if (!Intrinsics.areEqual(creation_time_stamp, o.creation_time_stamp)) {
      return false;
    } else if (!Intrinsics.areEqual(room_id, o.room_id)) {
      return false;
    } else if (!Intrinsics.areEqual(megolm_session_id, o.megolm_session_id)) {
      return false;
    } else if (!Intrinsics.areEqual(request_state_str, o.request_state_str)) {
      return false;
    }
    return true;
  }
}

/*
 * Immutable value holder for one shared session record: a numeric id, six nullable strings and a
 * nullable boxed chain index. equals, hashCode and toString each walk the same eight fields in
 * declaration order, so instances that compare equal always produce the same hash code.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Shared_session {
  /**
   * The only primitive column; it cannot be null, and hashCode folds it to an int by xor-ing its
   * high and low 32-bit halves, so 0x100000001 hashes like 0.
   */
  public final long id;

  public final String room_id;

  public final String algorithm;

  public final String session_id;

  public final String user_id;

  public final String device_id;

  public final String device_identity_key;

  /**
   * Boxed Long, so absence can be represented; null adds 0 to the hash and matches only another
   * null in equals.
   */
  public final Long chain_index;

  public Shared_session(long id, String room_id, String algorithm, String session_id,
      String user_id, String device_id, String device_identity_key, Long chain_index) {
    this.id = id;
    this.room_id = room_id;
    this.algorithm = algorithm;
    this.session_id = session_id;
    this.user_id = user_id;
    this.device_id = device_id;
    this.device_identity_key = device_identity_key;
    this.chain_index = chain_index;
  }

  @Override
  public int hashCode() {
    int result = (int) (id ^ (id >>> 32));
    // No field here is dereferenced without a null check, so hashCode tolerates a null in every
    // string and in chain_index.
    result = 31 * result + (room_id == null ? 0 : room_id.hashCode());
    result = 31 * result + (algorithm == null ? 0 : algorithm.hashCode());
    result = 31 * result + (session_id == null ? 0 : session_id.hashCode());
    result = 31 * result + (user_id == null ? 0 : user_id.hashCode());
    result = 31 * result + (device_id == null ? 0 : device_id.hashCode());
    result = 31 * result + (device_identity_key == null ? 0 : device_identity_key.hashCode());
    result = 31 * result + (chain_index == null ? 0 : chain_index.hashCode());
    return result;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("Shared_session(");
    sb.append("id=" + id + ", ");
    sb.append("room_id=" + room_id + ", ");
    sb.append("algorithm=" + algorithm + ", ");
    sb.append("session_id=" + session_id + ", ");
    sb.append("user_id=" + user_id + ", ");
    sb.append("device_id=" + device_id + ", ");
    sb.append("device_identity_key=" + device_identity_key + ", ");
    sb.append("chain_index=" + chain_index);
    sb.append(")");
    return sb.toString();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof Shared_session)) {
      return false;
    }
    Shared_session o = (Shared_session) other;
    // The primitive id is compared first; the rest use null-safe equality and stop at the first
    // mismatch, with chain_index compared by value rather than by box identity.
    if (id != o.id) {
      return false;
    } else if (!Intrinsics.areEqual(room_id, o.room_id)) {
      return false;
    } else if (!Intrinsics.areEqual(algorithm, o.algorithm)) {
      return false;
    } else if (!Intrinsics.areEqual(session_id, o.session_id)) {
      return false;
    } else if (!Intrinsics.areEqual(user_id, o.user_id)) {
      return false;
    } else if (!Intrinsics.areEqual(device_id, o.device_id)) {
      return false;
    } else if (!Intrinsics.areEqual(device_identity_key, o.device_identity_key)) {
      return false;
    } else if (!Intrinsics.areEqual(chain_index, o.chain_index)) {
      return false;
    }
    return true;
  }
}

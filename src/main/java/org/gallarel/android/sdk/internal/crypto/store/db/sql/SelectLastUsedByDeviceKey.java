/*
 * Single-column result row holding one session id, with toString, equals and hashCode defined on
 * that value alone.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql;

import kotlin.jvm.internal.Intrinsics;

public final class SelectLastUsedByDeviceKey {
  public final String session_id;

  public SelectLastUsedByDeviceKey(String session_id) {
    this.session_id = session_id;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("SelectLastUsedByDeviceKey(");
    sb.append("session_id=" + session_id);
    sb.append(")");
    return sb.toString();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof SelectLastUsedByDeviceKey)) {
      // Instances of SelectIdsByDeviceKey are rejected here even when they carry the same id and
      // hash code.
      return false;
    }
    SelectLastUsedByDeviceKey o = (SelectLastUsedByDeviceKey) other;
    if (!Intrinsics.areEqual(session_id, o.session_id)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // A null id hashes to 0, consistent with equals treating two nulls as equal.
    return (session_id == null ? 0 : session_id.hashCode());
  }
}

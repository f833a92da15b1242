/*
 * Single-column result row holding one session id; equality and hashing depend only on that value,
 * which may be null.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql;

import kotlin.jvm.internal.Intrinsics;

public final class SelectIdsByDeviceKey {
  public final String session_id;

  public SelectIdsByDeviceKey(String session_id) {
    this.session_id = session_id;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("SelectIdsByDeviceKey(");
    sb.append("session_id=" + session_id);
    sb.append(")");
    return sb.toString();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof SelectIdsByDeviceKey)) {
      return false;
    }
    SelectIdsByDeviceKey o = (SelectIdsByDeviceKey) other;
    if (!Intrinsics.areEqual(session_id, o.session_id)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Returns 0 for a null id, which matches equals treating two null ids as equal.
    return (session_id == null ? 0 : session_id.hashCode());
  }
}

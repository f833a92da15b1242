/*
 * Supplies the shared hasMore rule for TokenChunkEvent implementations and holds three
 * SessionState_Factory constants.
 */
package org.gallarel.android.sdk.internal.session.room.timeline;

import kotlin.jvm.internal.Intrinsics;

import org.gallarel.android.sdk.internal.session.SessionState_Factory;

public abstract class TokenChunkEvent$DefaultImpls {
  public static final SessionState_Factory TIMELINE_DECRYPTION_SIGNAL = new SessionState_Factory(27);

  public static final SessionState_Factory TIMELINE_INPUT = new SessionState_Factory(28);

  public static final SessionState_Factory TIMELINE_REDACTION_SIGNAL = new SessionState_Factory(29);

  public static boolean hasMore(TokenChunkEvent event) {
    // More events exist only when an end token is present and differs from start: start "t1" with
    // end "t2" gives true, while a null end or one equal to start gives false.
    if (event.getEnd() != null && !Intrinsics.areEqual(event.getStart(), event.getEnd())) {
      return true;
    }
    return false;
  }
}

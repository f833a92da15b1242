/*
 * Immutable value that holds the room id and the third-party identifier passed to an invite task,
 * with equality, hashing and a string form based on both fields.
 */
package org.gallarel.android.sdk.internal.session.room.membership.threepid;

import kotlin.jvm.internal.Intrinsics;

import org.gallarel.android.sdk.api.session.identity.ThreePid;

public final class InviteThreePidTask$Params
{
  public final String roomId;
  public final ThreePid threePid;
  
  public InviteThreePidTask$Params(String roomId, ThreePid threePid)
  {
    // Only roomId is checked for null here, so a null threePid is accepted at construction.
    Intrinsics.checkNotNullParameter(roomId, "roomId");
    this.roomId = roomId;
    this.threePid = threePid;
  }
  
  public final boolean equals(Object other)
  {
    if (this == other) {
      return true;
    }
    if (!(other instanceof InviteThreePidTask$Params)) {
      return false;
    }
    InviteThreePidTask$Params params = (InviteThreePidTask$Params)other;
    if (!Intrinsics.areEqual(roomId, params.roomId)) {
      return false;
    }
    if (!Intrinsics.areEqual(threePid, params.threePid)) {
      return false;
    }
    return true;
  }
  
  public final int hashCode()
  {
    // Hash is roomId * 31 + threePid, and it calls hashCode on both fields directly, so hashing
    // needs a non-null threePid even though equals compares with the null-tolerant areEqual.
    return threePid.hashCode() + roomId.hashCode() * 31;
  }
  
  public final String toString()
  {
    return "Params(roomId=" + roomId + ", threePid=" + threePid + ")";
  }
}

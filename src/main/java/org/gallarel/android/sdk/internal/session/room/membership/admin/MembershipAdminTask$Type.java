/*
 * Names the three membership admin actions; getEntries returns them as a read-only list built once
 * from values().
 */
package org.gallarel.android.sdk.internal.session.room.membership.admin;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MembershipAdminTask$Type {
   BAN,
   UNBAN,
   KICK;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}

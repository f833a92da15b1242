/*
 * Five setup modes in a fixed order; ENTRIES is built once from values(), so getEntries() returns
 * the same list on every call.
 */
package im.vector.app.features.crypto.recover;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SetupMode {
   CROSS_SIGNING_ONLY,
   NORMAL,
   PASSPHRASE_RESET,
   PASSPHRASE_AND_NEEDED_SECRETS_RESET,
   HARD_RESET;

   private static final EnumEntries<SetupMode> ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<SetupMode> getEntries() {
      return ENTRIES;
   }
}

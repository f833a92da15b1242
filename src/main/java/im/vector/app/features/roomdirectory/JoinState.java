/*
 * Lists four join states, from not joined, through joining or a join error, to joined, and keeps a
 * cached entries list.
 */
package im.vector.app.features.roomdirectory;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum JoinState {
    NOT_JOINED,
    JOINING,
    JOINING_ERROR,
    JOINED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

/*
 * Enumerates four pack kinds in declaration order: ACCOUNT, THIS_ROOM, SPACE and GLOBAL.
 */
package im.vector.app.features.imagepack.edit;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ManagedPackKind {
    ACCOUNT,
    THIS_ROOM,
    SPACE,
    GLOBAL;

    /**
     * Built once from values(), so getEntries returns the same list on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ManagedPackKind> getEntries() {
        return $ENTRIES;
    }
}

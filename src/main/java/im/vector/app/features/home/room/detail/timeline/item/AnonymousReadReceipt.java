/*
 * Two-state marker, NONE or PROCESSING, with its constants exposed as a read-only list built once
 * from values().
 */
package im.vector.app.features.home.room.detail.timeline.item;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AnonymousReadReceipt {
    NONE,
    PROCESSING;

    private static final EnumEntries<AnonymousReadReceipt> ENTRIES =
            EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AnonymousReadReceipt> getEntries() {
        return ENTRIES;
    }
}

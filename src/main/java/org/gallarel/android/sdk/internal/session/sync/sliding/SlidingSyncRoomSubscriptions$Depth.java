package org.gallarel.android.sdk.internal.session.sync.sliding;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Names two subscription depths, OPEN and VISIBLE. getEntries returns the constants in declaration
 * order.
 */
public enum SlidingSyncRoomSubscriptions$Depth {
    OPEN,
    VISIBLE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

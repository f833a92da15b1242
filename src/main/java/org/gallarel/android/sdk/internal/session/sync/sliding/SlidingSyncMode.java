/*
 * Two sync modes, SIMPLIFIED and PAGINATED, with an entries list built once from values() and
 * returned by getEntries.
 */
package org.gallarel.android.sdk.internal.session.sync.sliding;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SlidingSyncMode {
    SIMPLIFIED,
    PAGINATED;

    private static final EnumEntries<SlidingSyncMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SlidingSyncMode> getEntries() {
        return $ENTRIES;
    }
}

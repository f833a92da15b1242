/*
 * Two queueing policies for background work; getEntries returns an EnumEntries list built once
 * from values().
 */
package org.gallarel.android.sdk.internal.platform;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BackgroundQueuePolicy {
    APPEND_OR_REPLACE,
    REPLACE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    BackgroundQueuePolicy() {
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

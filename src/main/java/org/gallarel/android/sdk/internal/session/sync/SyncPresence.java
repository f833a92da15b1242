/*
 * Lists the four presence states a sync request can carry, each paired with the lowercase string
 * that getValue returns.
 */
package org.gallarel.android.sdk.internal.session.sync;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SyncPresence {
    Offline("offline"),
    Online("online"),
    Busy("busy"),
    Unavailable("unavailable");

    public static final SyncPresence$Companion Companion = new SyncPresence$Companion();
    /**
     * Built once from values() when the class loads, so getEntries returns this same list every
     * time, in declaration order with Offline first.
     */
    private static final EnumEntries entries$0 = EnumEntriesKt.enumEntries(values());
    private final String value;

    SyncPresence(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static EnumEntries getEntries() {
        return entries$0;
    }
}

/*
 * Lists five kinds of entries, four for key forwarding, withholding and requests plus Unknown, and
 * exposes them in declaration order.
 */
package org.gallarel.android.sdk.api.session.crypto.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TrailType {
    OutgoingKeyForward,
    IncomingKeyForward,
    OutgoingKeyWithheld,
    IncomingKeyRequest,
    Unknown;

    /**
     * Built once from values() when the class loads, so getEntries returns the same list on every
     * call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    TrailType() {
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

/*
 * Names four levels of user verification, from verified with all devices trusted down to never
 * verified, in declaration order.
 */
package org.gallarel.android.sdk.api.session.crypto.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UserVerificationLevel {
    VERIFIED_ALL_DEVICES_TRUSTED,
    VERIFIED_WITH_DEVICES_UNTRUSTED,
    UNVERIFIED_BUT_WAS_PREVIOUSLY,
    WAS_NEVER_VERIFIED;

    /**
     * Created once from values(), so getEntries hands every caller the same list in ordinal order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    UserVerificationLevel() {
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

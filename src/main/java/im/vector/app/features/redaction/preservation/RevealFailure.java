/*
 * Lists five reasons a reveal can fail, with isPermanent marking every reason except NETWORK as
 * permanent.
 */
package im.vector.app.features.redaction.preservation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RevealFailure {

    CONTENT_DELETED,

    CONTENT_NOT_RECEIVED,

    FORBIDDEN,

    UNSUPPORTED,

    NETWORK;

    /**
     * Built once from values(), so getEntries returns the same list object on each call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /** Every failure except a network one is permanent. */
    public final boolean isPermanent() {
        return this != NETWORK;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

package im.vector.app.features.home.room.detail.timeline.item;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum E2EDecoration {
    NONE,
    WARN_IN_CLEAR,
    WARN_SENT_BY_UNVERIFIED,
    WARN_SENT_BY_UNKNOWN,
    WARN_SENT_BY_DELETED_SESSION,
    WARN_UNSAFE_KEY;

    /**
     * Built once from values(). values() returns a new array on every call, while getEntries
     * always returns this same list.
     */
    private static final EnumEntries<E2EDecoration> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<E2EDecoration> getEntries() {
        return ENTRIES;
    }
}

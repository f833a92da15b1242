/*
 * Lists the three outcomes of peeking into a room: found, not found, or no access.
 */
package im.vector.app.features.roomdirectory.roompreview;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PeekingState {
    FOUND,
    NOT_FOUND,
    NO_ACCESS;

    /**
     * getEntries returns this list in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

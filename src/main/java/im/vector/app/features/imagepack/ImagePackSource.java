/*
 * Lists the four origins an image pack can have; getEntries returns them in declaration order,
 * from a list built once.
 */
package im.vector.app.features.imagepack;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ImagePackSource {
    ACCOUNT,
    GLOBAL_ROOM,
    CURRENT_ROOM,
    SPACE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    ImagePackSource() {
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

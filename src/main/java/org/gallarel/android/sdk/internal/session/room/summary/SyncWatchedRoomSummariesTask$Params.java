package org.gallarel.android.sdk.internal.session.room.summary;

import java.util.ArrayList;

/**
 * Equality and hash depend only on the rooms list, so two Params with equal lists are
 * interchangeable.
 */
public final class SyncWatchedRoomSummariesTask$Params {
    public final ArrayList rooms;

    /**
     * rooms is not checked, and a null list makes equals and hashCode throw.
     */
    public SyncWatchedRoomSummariesTask$Params(ArrayList rooms) {
        this.rooms = rooms;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SyncWatchedRoomSummariesTask$Params) {
                SyncWatchedRoomSummariesTask$Params params = (SyncWatchedRoomSummariesTask$Params) other;
                // ArrayList equality compares elements in order, so the same rooms in a different
                // order are not equal.
                if (rooms.equals(params.rooms)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return rooms.hashCode();
    }

    @Override
    public final String toString() {
        return "Params(rooms=" + rooms + ")";
    }
}

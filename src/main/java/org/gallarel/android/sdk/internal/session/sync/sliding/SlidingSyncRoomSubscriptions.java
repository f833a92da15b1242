/*
 * Counts open room timelines per room id and notifies registered listeners when a room's count
 * goes from zero to one or from one to zero. open and release update openRooms under its own lock,
 * then call every listener after the lock is released. release notifies only when a count actually
 * reaches zero.
 */
package org.gallarel.android.sdk.internal.session.sync.sliding;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.jvm.functions.Function0;

public final class SlidingSyncRoomSubscriptions {
    public final LinkedHashMap<String, Integer> openRooms = new LinkedHashMap<>();
    public final LinkedHashMap<String, Integer> visibleRooms = new LinkedHashMap<>();
    /**
     * Copy-on-write, so the loops in open and release iterate a snapshot, and listeners can be
     * added or removed while callbacks run.
     */
    public final CopyOnWriteArraySet<Function0> listeners = new CopyOnWriteArraySet<>();

    /** Lowers the count for the key; returns true when the last reference was removed. */
    public static boolean decrement(String roomId, LinkedHashMap<String, Integer> counts) {
        // A missing key returns false and leaves the map unchanged, so releasing an unknown room
        // does nothing.
        Integer count = counts.get(roomId);
        if (count == null) {
            return false;
        }
        int intValue = count.intValue();
        if (intValue == 1) {
            counts.remove(roomId);
        } else {
            counts.put(roomId, Integer.valueOf(intValue - 1));
        }
        return intValue == 1;
    }

    /** A timeline of the room opened; the first one subscribes the room. */
    public final void open(String roomId) {
        boolean first;
        synchronized (this.openRooms) {
            Integer count = this.openRooms.get(roomId);
            this.openRooms.put(roomId, count == null ? 1 : count + 1);
            first = count == null;
        }
        if (first) {
            for (Function0 function0 : this.listeners) {
                function0.invoke();
            }
        }
    }

    public final void release(String roomId) {
        boolean decrement;
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        synchronized (this.openRooms) {
            decrement = decrement(roomId, this.openRooms);
        }
        if (decrement) {
            for (Function0 function0 : this.listeners) {
                function0.invoke();
            }
        }
    }
}

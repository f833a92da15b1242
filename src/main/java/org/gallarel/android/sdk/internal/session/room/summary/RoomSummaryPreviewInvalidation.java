/*
 * Passes a room id to each registered callback when that room's preview changes.
 */
package org.gallarel.android.sdk.internal.session.room.summary;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function1;

public final class RoomSummaryPreviewInvalidation {
    /**
     * The callbacks to be executed whenever the preview changes
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();

    public final void onPreviewChanged(String roomId) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        // A CopyOnWriteArrayList iterator walks a snapshot, so listeners added or removed during
        // dispatch do not affect this pass. An exception thrown by one callback propagates and
        // skips the rest.
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ((Function1) iterator.next()).invoke(roomId);
        }
    }
}

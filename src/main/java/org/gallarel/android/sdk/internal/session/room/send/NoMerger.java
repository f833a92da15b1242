/*
 * Acts as a WorkManager input merger that, instead of combining the Data of several upstream
 * workers, returns just one of them unchanged.
 */
package org.gallarel.android.sdk.internal.session.room.send;

import androidx.work.Data;
import androidx.work.InputMerger;

import java.util.List;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class NoMerger extends InputMerger {
    // Picks the input flagged as the worker's own, falling back to the first one.
    @Override // androidx.work.InputMerger
    public final Data merge(final List<Data> list) {
        Object first;
        Data data;
        final Iterator iterator = list.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                first = null;
                break;
            }
            first = iterator.next();
            final Object ownWorkerInput = ((Data) first).getKeyValueMap().get("OWN_WORKER_INPUT");
            // The scan stops at the first input whose OWN_WORKER_INPUT value is Boolean true; a
            // false flag, a missing key or a non-Boolean value keeps it going.
            if (ownWorkerInput instanceof Boolean && ((Boolean) ownWorkerInput).booleanValue()) {
                break;
            }
        }
        final Data ownInput = first instanceof Data ? (Data) first : null;
        if (ownInput != null) {
            data = ownInput;
        } else {
            // With no flagged input the first item is used, so inputs [A, B] with neither flagged
            // yield A; an empty list makes CollectionsKt.first throw NoSuchElementException.
            data = CollectionsKt.first(list);
        }
        return data;
    }
}

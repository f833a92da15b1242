/*
 * Wraps one nullable root_thread_event_id string as an immutable value whose equality, hash and
 * text form come from that field alone.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class SelectThreadRootsAmong {
    public final String root_thread_event_id;

    public SelectThreadRootsAmong(String root_thread_event_id) {
        this.root_thread_event_id = root_thread_event_id;
    }

    public String toString() {
        return "SelectThreadRootsAmong(root_thread_event_id=" + this.root_thread_event_id + ")";
    }

    public int hashCode() {
        // A null id hashes to 0, so instances without a root can still be used in hash sets, and
        // all such instances match one another through Intrinsics.areEqual.
        return this.root_thread_event_id == null ? 0 : this.root_thread_event_id.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectThreadRootsAmong)) {
            return false;
        }
        
        SelectThreadRootsAmong other = (SelectThreadRootsAmong) obj;
        return Intrinsics.areEqual(this.root_thread_event_id, other.root_thread_event_id);
    }
}

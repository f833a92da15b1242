/*
 * Pairs an event id with its nullable unsigned_data string as one immutable value, compared and
 * hashed on both fields.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class SelectThreadRepliesForRoot {
    public final String event_id;
    public final String unsigned_data;

    public SelectThreadRepliesForRoot(String event_id, String unsigned_data) {
        this.event_id = event_id;
        this.unsigned_data = unsigned_data;
    }

    public String toString() {
        return "SelectThreadRepliesForRoot(event_id=" + this.event_id + ", unsigned_data=" + this.unsigned_data + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectThreadRepliesForRoot)) {
            return false;
        }
        
        SelectThreadRepliesForRoot other = (SelectThreadRepliesForRoot) obj;
        return Intrinsics.areEqual(this.event_id, other.event_id) && Intrinsics.areEqual(this.unsigned_data, other.unsigned_data);
    }

    public int hashCode() {
        // event_id is dereferenced here and must be non-null, or this throws NullPointerException;
        // a null unsigned_data adds 0. Rows that share an event_id but differ in unsigned_data
        // usually hash apart and never compare equal.
        return this.event_id.hashCode() * 31 + (this.unsigned_data == null ? 0 : this.unsigned_data.hashCode());
    }
}

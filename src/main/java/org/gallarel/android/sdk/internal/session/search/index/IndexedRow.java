/*
 * Immutable triple of room id, sender and event JSON, with value equality, hashing and a text form
 * over all three fields. The constructor performs no null checks. sender is the only field
 * hashCode tolerates as null, since roomId and eventJson are dereferenced directly.
 */
package org.gallarel.android.sdk.internal.session.search.index;

import kotlin.jvm.internal.Intrinsics;

public final class IndexedRow {
    public final String roomId;

    public final String sender;

    public final String eventJson;

    public IndexedRow(String roomId, String sender, String eventJson) {
        this.roomId = roomId;
        this.sender = sender;
        this.eventJson = eventJson;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("IndexedRow(roomId=");
        sb.append(roomId);
        sb.append(", sender=");
        sb.append(sender);
        sb.append(", eventJson=");
        return sb.append(eventJson).append(")").toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IndexedRow)) return false;
        IndexedRow other = (IndexedRow) o;
        if (!Intrinsics.areEqual(this.roomId, other.roomId)) return false;
        if (!Intrinsics.areEqual(this.sender, other.sender)) return false;
        if (!Intrinsics.areEqual(this.eventJson, other.eventJson)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard multiply-by-31 chain over the three fields, with a null sender contributing 0.
        int result = this.roomId.hashCode() * 31;
        String sender = this.sender;
        return ((result + (sender == null ? 0 : sender.hashCode())) * 31) + this.eventJson.hashCode();
    }
}

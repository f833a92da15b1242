package org.gallarel.android.sdk.internal.session.search.index.db;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable result row with an event id, room id, sender and event JSON, compared, hashed and
 * printed over all four fields. The constructor checks nothing. In hashCode only sender may be
 * null, since the other three strings are dereferenced directly.
 */
public final class SelectMentionHits {
    public final String event_id;

    public final String room_id;

    public final String sender;

    public final String event_json;

    public SelectMentionHits(String event_id, String room_id, String sender, String event_json) {
        this.event_id = event_id;
        this.room_id = room_id;
        this.sender = sender;
        this.event_json = event_json;
    }

    @Override
    public final int hashCode() {
        // Standard multiply-by-31 chain in field order: with hashes 1 and 2, 0 for a null sender,
        // and 4, it gives ((1*31 + 2)*31 + 0)*31 + 4 = 31717.
        int result = this.event_id.hashCode();
        int result2 = (this.room_id.hashCode() + (result * 31)) * 31;
        String sender = this.sender;
        return this.event_json.hashCode() + ((result2 + (sender == null ? 0 : sender.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SelectMentionHits(event_id=");
        sb.append(event_id);
        sb.append(", room_id=");
        sb.append(room_id);
        sb.append(", sender=");
        sb.append(sender);
        sb.append(", event_json=");
        return sb.append(event_json).append(")").toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SelectMentionHits)) return false;
        SelectMentionHits other = (SelectMentionHits) o;
        if (!Intrinsics.areEqual(this.event_id, other.event_id)) return false;
        if (!Intrinsics.areEqual(this.room_id, other.room_id)) return false;
        if (!Intrinsics.areEqual(this.sender, other.sender)) return false;
        if (!Intrinsics.areEqual(this.event_json, other.event_json)) return false;
        return true;
    }
}

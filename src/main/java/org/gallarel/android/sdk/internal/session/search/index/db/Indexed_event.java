/*
 * Immutable value with the same eight fields as IndexableEvent, in snake_case: ids, sender,
 * timestamp, text, raw JSON, msgtype and mentions. The constructor checks nothing, so nullability
 * shows only through hashCode and equals. Equality, hashing and the text form all cover all eight
 * fields in declaration order.
 */
package org.gallarel.android.sdk.internal.session.search.index.db;

import kotlin.jvm.internal.Intrinsics;

public final class Indexed_event {
    public final String event_id;

    public final String room_id;

    public final String sender;

    public final long origin_server_ts;

    public final String content_text;

    public final String event_json;

    public final String msgtype;

    public final String mentions;

    /**
     * Stores arguments as given; a null event_id, room_id, content_text or event_json is accepted
     * here but makes hashCode throw later.
     */
    public Indexed_event(String event_id, String room_id, String sender, long origin_server_ts, String content_text, String event_json, String msgtype, String mentions) {
        this.event_id = event_id;
        this.room_id = room_id;
        this.sender = sender;
        this.origin_server_ts = origin_server_ts;
        this.content_text = content_text;
        this.event_json = event_json;
        this.msgtype = msgtype;
        this.mentions = mentions;
    }

    @Override
    public final int hashCode() {
        int result = this.event_id.hashCode() * 31 + this.room_id.hashCode();
        String sender = this.sender;
        int hashCode = sender == null ? 0 : sender.hashCode();
        long origin_server_ts = this.origin_server_ts;
        // Builds the hash with the multiply-by-31 chain, except that the folded timestamp and
        // content_text's hash share a single step before the next multiply. The timestamp fold
        // matches Long.hashCode, so a timestamp of 5 contributes 5 and one of 2^32 contributes 1.
        int m = (((((result * 31) + hashCode) * 31) + ((int) (origin_server_ts ^ (origin_server_ts >>> 32))) + this.content_text.hashCode()) * 31 + this.event_json.hashCode()) * 31;
        String msgtype = this.msgtype;
        int hashCode2 = msgtype == null ? 0 : msgtype.hashCode();
        int result2 = (m + hashCode2) * 31;
        String mentions = this.mentions;
        return result2 + (mentions != null ? mentions.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Indexed_event(event_id=");
        sb.append(this.event_id);
        sb.append(", room_id=");
        sb.append(this.room_id);
        sb.append(", sender=");
        sb.append(this.sender);
        sb.append(", origin_server_ts=");
        sb.append(this.origin_server_ts);
        sb.append(", content_text=");
        sb.append(this.content_text);
        sb.append(", event_json=");
        sb.append(this.event_json);
        sb.append(", msgtype=");
        sb.append(this.msgtype);
        sb.append(", mentions=");
        sb.append(this.mentions);
        sb.append(")");
        return sb.toString();
    }

    /**
     * areEqual treats two nulls as equal, so two events that both lack sender, msgtype or mentions
     * can still be equal; the timestamp is compared as a primitive long.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Indexed_event)) {
            return false;
        }
        Indexed_event indexed_event = (Indexed_event) obj;
        if (!Intrinsics.areEqual(this.event_id, indexed_event.event_id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.room_id, indexed_event.room_id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sender, indexed_event.sender)) {
            return false;
        }
        if (this.origin_server_ts != indexed_event.origin_server_ts) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content_text, indexed_event.content_text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.event_json, indexed_event.event_json)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.msgtype, indexed_event.msgtype)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mentions, indexed_event.mentions)) {
            return false;
        }
        return true;
    }
}

/*
 * Immutable value describing one event to be indexed: ids, sender, a server timestamp, extracted
 * text, the raw JSON and two optional text fields. Only eventId and roomId are checked for null at
 * construction. Hashing treats sender, msgtype and mentions as nullable, but hashes contentText
 * and eventJson without a null check. equals, hashCode and toString all cover the same eight
 * fields.
 */
package org.gallarel.android.sdk.internal.session.search.index;

import kotlin.jvm.internal.Intrinsics;

public final class IndexableEvent {
    public final String eventId;

    public final String roomId;

    public final String sender;

    public final long originServerTs;

    public final String contentText;

    public final String eventJson;

    public final String msgtype;

    public final String mentions;

    /**
     * Throws if eventId or roomId is null; the other six arguments are stored as given, with no
     * checks.
     */
    public IndexableEvent(String eventId, String roomId, String sender, long originServerTs, String contentText, String eventJson, String msgtype, String mentions) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        this.eventId = eventId;
        this.roomId = roomId;
        this.sender = sender;
        this.originServerTs = originServerTs;
        this.contentText = contentText;
        this.eventJson = eventJson;
        this.msgtype = msgtype;
        this.mentions = mentions;
    }

    public final int hashCode() {
        int result = eventId.hashCode() * 31 + roomId.hashCode();
        String sender = this.sender;
        int hashCode = sender == null ? 0 : sender.hashCode();
        long originServerTs = this.originServerTs;
        // Folds the 64-bit timestamp to an int the way Long.hashCode does, by XOR-ing its high
        // half into its low half: for 0x0000000100000002 the shift gives 1 and the result
        // truncates to 3. That value and the contentText hash are added together before the next
        // multiply by 31. contentText and eventJson must be non-null here, or this throws
        // NullPointerException.
        int m = (((((result * 31) + hashCode) * 31) + ((int) (originServerTs ^ (originServerTs >>> 32))) + this.contentText.hashCode()) * 31 + this.eventJson.hashCode()) * 31;
        String msgtype = this.msgtype;
        int hashCode2 = msgtype == null ? 0 : msgtype.hashCode();
        int result2 = (m + hashCode2) * 31;
        String mentions = this.mentions;
        return result2 + (mentions != null ? mentions.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("IndexableEvent(eventId=");
        sb.append(this.eventId);
        sb.append(", roomId=");
        sb.append(this.roomId);
        sb.append(", sender=");
        sb.append(this.sender);
        sb.append(", originServerTs=");
        sb.append(this.originServerTs);
        sb.append(", contentText=");
        sb.append(this.contentText);
        sb.append(", eventJson=");
        sb.append(this.eventJson);
        sb.append(", msgtype=");
        sb.append(this.msgtype);
        sb.append(", mentions=");
        sb.append(this.mentions);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Compares every field, using Intrinsics.areEqual so that two null optional fields count as
     * equal; the timestamp is compared as a primitive.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndexableEvent)) {
            return false;
        }
        IndexableEvent indexableEvent = (IndexableEvent) obj;
        if (!Intrinsics.areEqual(this.eventId, indexableEvent.eventId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.roomId, indexableEvent.roomId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sender, indexableEvent.sender)) {
            return false;
        }
        if (this.originServerTs != indexableEvent.originServerTs) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentText, indexableEvent.contentText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.eventJson, indexableEvent.eventJson)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.msgtype, indexableEvent.msgtype)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mentions, indexableEvent.mentions)) {
            return false;
        }
        return true;
    }
}

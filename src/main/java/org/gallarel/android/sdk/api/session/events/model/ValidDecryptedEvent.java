/*
 * Immutable holder for a decrypted event: type, event and room ids, clear and previous content,
 * origin timestamp, sender key, unsigned data, redaction target and algorithm. equals, hashCode
 * and toString all work over the same ten fields, so two instances built from equal values compare
 * equal and hash alike.
 */
package org.gallarel.android.sdk.api.session.events.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class ValidDecryptedEvent {
    public final String algorithm;
    public final Map clearContent;
    public final String cryptoSenderKey;
    public final String eventId;
    public final long originServerTs;
    public final Map prevContent;
    public final String redacts;
    public final String roomId;
    public final String type;
    public final UnsignedData unsignedData;

    public ValidDecryptedEvent(String type, String eventId, Map clearContent, Map prevContent, long originServerTs, String cryptoSenderKey, String roomId, UnsignedData unsignedData, String redacts, String algorithm) {
        // eventId and roomId are the only arguments checked for null; hashCode relies on that and
        // calls their hashCode without a guard.
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        this.type = type;
        this.eventId = eventId;
        this.clearContent = clearContent;
        this.prevContent = prevContent;
        this.originServerTs = originServerTs;
        this.cryptoSenderKey = cryptoSenderKey;
        this.roomId = roomId;
        this.unsignedData = unsignedData;
        this.redacts = redacts;
        this.algorithm = algorithm;
    }

    public final int hashCode() {
        // Hash is the usual fold: running value times 31, plus the next field, in declaration
        // order. A null field contributes 0.
        int hash1 = ((this.type == null ? 0 : this.type.hashCode()) * 31 + this.eventId.hashCode()) * 31;
        int hash2 = (hash1 + (this.clearContent == null ? 0 : this.clearContent.hashCode())) * 31;
        Map map = this.prevContent;
        int hash3 = (hash2 + (map == null ? 0 : map.hashCode())) * 31;
        long timestamp = this.originServerTs;
        // Folds the 64-bit timestamp into 32 bits by XOR of its high and low halves, as
        // Long.hashCode does. Example: 0x1_0000_0002 has high half 1 and low half 2, giving 3.
        int hashTs = (hash3 + ((int) (timestamp ^ (timestamp >>> 32)))) * 31;
        int hash4 = ((hashTs + (this.cryptoSenderKey == null ? 0 : this.cryptoSenderKey.hashCode())) * 31 + this.roomId.hashCode()) * 31;
        UnsignedData unsignedData = this.unsignedData;
        int hash5 = (hash4 + (unsignedData == null ? 0 : unsignedData.hashCode())) * 31;
        String redactsValue = this.redacts;
        // algorithm is the last field, so its hash is added without a further multiply by 31.
        return (this.algorithm == null ? 0 : this.algorithm.hashCode()) + ((hash5 + (redactsValue != null ? redactsValue.hashCode() : 0)) * 31);
    }

    public final String toString() {
        // Lists every field in declaration order; StringBuilder prints a null field as the text
        // null.
        StringBuilder builder = new StringBuilder("ValidDecryptedEvent(type=").append(this.type).append(", eventId=").append(this.eventId).append(", clearContent=");
        builder.append(this.clearContent);
        builder.append(", prevContent=");
        builder.append(this.prevContent);
        builder.append(", originServerTs=");
        builder.append(this.originServerTs);
        builder.append(", cryptoSenderKey=");
        builder.append(this.cryptoSenderKey);
        builder.append(", roomId=");
        builder.append(this.roomId);
        builder.append(", unsignedData=");
        builder.append(this.unsignedData);
        builder.append(", redacts=").append(this.redacts).append(", algorithm=").append(this.algorithm);
        builder.append(")");
        return builder.toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof ValidDecryptedEvent)) {
            return false;
        }
        ValidDecryptedEvent other = (ValidDecryptedEvent) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise defers to equals, so the
        // content maps compare by their entries.
        if (!Intrinsics.areEqual(this.type, other.type) || !Intrinsics.areEqual(this.eventId, other.eventId) || !Intrinsics.areEqual(this.clearContent, other.clearContent) || !Intrinsics.areEqual(this.prevContent, other.prevContent)) {
            return false;
        }
        // The timestamp is a primitive and is compared by value with !=.
        if (this.originServerTs != other.originServerTs || !Intrinsics.areEqual(this.cryptoSenderKey, other.cryptoSenderKey) || !Intrinsics.areEqual(this.roomId, other.roomId) || !Intrinsics.areEqual(this.unsignedData, other.unsignedData)) {
            return false;
        }
        if (Intrinsics.areEqual(this.redacts, other.redacts)) {
            return Intrinsics.areEqual(this.algorithm, other.algorithm);
        }
        return false;
    }
}

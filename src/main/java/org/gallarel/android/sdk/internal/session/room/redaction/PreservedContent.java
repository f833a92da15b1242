/*
 * Holds one redacted event's preserved original as an immutable value with field-by-field
 * equality, hashing and a readable string form. The constructor rejects a null eventId, roomId or
 * source, while content, clearType, sender and originServerTs may be null. Equality and hashing
 * cover all eight fields, including fetchedAt.
 */
package org.gallarel.android.sdk.internal.session.room.redaction;

import kotlin.jvm.internal.Intrinsics;

/**
 * The preserved original content of a redacted event.
 *
 * [clearType] is the event's type BEFORE redaction, and decrypted for E2EE rooms. Redaction
 * preserves the `type` field of an encrypted event as `m.room.encrypted`, so a local event rebuilt
 * from [content] alone would still claim `m.room.encrypted` and route to the undecryptable renderer.
 * Callers must override an event's type with this value when it is set.
 */
public final class PreservedContent {
    public final String eventId;

    public final String roomId;

    public final String content;

    public final String clearType;

    public final String sender;

    /**
     * Boxed so a missing server timestamp stays null instead of becoming 0.
     */
    public final Long originServerTs;

    public final PreservationSource source;

    /**
     * Primitive, so it is always present; it is part of equality, so the same event fetched at two
     * times gives two unequal values.
     */
    public final long fetchedAt;

    public PreservedContent(String eventId, String roomId, String content, String clearType, String sender, Long originServerTs, PreservationSource source, long fetchedAt)
    {
        // Only these three are checked; passing null for any of them throws before a field is
        // assigned.
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        Intrinsics.checkNotNullParameter(source, "source");
        this.eventId = eventId;
        this.roomId = roomId;
        this.content = content;
        this.clearType = clearType;
        this.sender = sender;
        this.originServerTs = originServerTs;
        this.source = source;
        this.fetchedAt = fetchedAt;
    }

    @Override
    public int hashCode() {
        // Nullable fields add 0 when null, so two instances that are equal under equals, with the
        // same nulls, always hash alike.
        int result = eventId.hashCode();
        result = result * 31 + roomId.hashCode();
        result = result * 31 + (content == null ? 0 : content.hashCode());
        result = result * 31 + (clearType == null ? 0 : clearType.hashCode());
        result = result * 31 + (sender == null ? 0 : sender.hashCode());
        result = result * 31 + (originServerTs == null ? 0 : originServerTs.hashCode());
        result = result * 31 + source.hashCode();
        result = result * 31 + Long.hashCode(fetchedAt);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PreservedContent(");
        sb.append("eventId=");
        sb.append(eventId);
        sb.append(", ");
        sb.append("roomId=");
        sb.append(roomId);
        sb.append(", ");
        sb.append("content=");
        sb.append(content);
        sb.append(", ");
        sb.append("clearType=");
        sb.append(clearType);
        sb.append(", ");
        sb.append("sender=");
        sb.append(sender);
        sb.append(", ");
        sb.append("originServerTs=");
        sb.append(originServerTs);
        sb.append(", ");
        sb.append("source=");
        sb.append(source);
        sb.append(", ");
        sb.append("fetchedAt=");
        sb.append(fetchedAt);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PreservedContent)) {
            return false;
        }
        PreservedContent that = (PreservedContent) other;
        // source is compared with == by reference, unlike the other reference fields, which use
        // null-aware equality; fetchedAt is compared as a primitive.
        return Intrinsics.areEqual(this.eventId, that.eventId) && Intrinsics.areEqual(this.roomId, that.roomId) && Intrinsics.areEqual(this.content, that.content) && Intrinsics.areEqual(this.clearType, that.clearType) && Intrinsics.areEqual(this.sender, that.sender) && Intrinsics.areEqual(this.originServerTs, that.originServerTs) && this.source == that.source && this.fetchedAt == that.fetchedAt;
    }
}

/*
 * Immutable parameter holder for encrypting one event in a room, with an optional list of keys to
 * keep, compared, hashed and printed by value.
 */
package org.gallarel.android.sdk.internal.crypto.tasks;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.gallarel.android.sdk.api.session.events.model.Event;

public final class EncryptEventTask$Params {
    public final Event event;
    public final List keepKeys;
    public final String roomId;

    public EncryptEventTask$Params(String roomId, Event event, List keepKeys) {
        // Only event is checked at construction. hashCode also calls roomId.hashCode(), so roomId
        // must be non-null for hashing, while keepKeys may be null.
        Intrinsics.checkNotNullParameter(event, "event");
        this.roomId = roomId;
        this.event = event;
        this.keepKeys = keepKeys;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Params(roomId=");
        sb.append(this.roomId);
        sb.append(", event=");
        sb.append(this.event);
        sb.append(", keepKeys=");
        return sb.append(this.keepKeys).append(")").toString();
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EncryptEventTask$Params)) {
            return false;
        }
        EncryptEventTask$Params params = (EncryptEventTask$Params) other;
        return Intrinsics.areEqual(this.roomId, params.roomId) && Intrinsics.areEqual(this.event, params.event) && Intrinsics.areEqual(this.keepKeys, params.keepKeys);
    }

    public final int hashCode() {
        // Combines the fields as (roomId*31 + event)*31 + keepKeys, with a null keepKeys adding 0.
        // Equal Params therefore share a hash, since equals compares the same three fields.
        int hashCode = (this.event.hashCode() + (this.roomId.hashCode() * 31)) * 31;
        List keepKeys = this.keepKeys;
        return hashCode + (keepKeys == null ? 0 : keepKeys.hashCode());
    }
}

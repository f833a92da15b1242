/*
 * Holds one reply row (id, request_id, sender_id, from_device and event_json) as immutable public
 * fields, with value-based equals, hashCode and toString. All five fields take part in both equals
 * and hashCode, so equal instances always hash alike.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Key_request_reply {
    public final long id;
    public final String request_id;
    public final String sender_id;
    public final String from_device;
    /**
     * event_json is stored as given; nothing here parses it, and equality is exact string
     * equality.
     */
    public final String event_json;

    public Key_request_reply(long id, String request_id, String sender_id, String from_device, String event_json) {
        this.id = id;
        this.request_id = request_id;
        this.sender_id = sender_id;
        this.from_device = from_device;
        this.event_json = event_json;
    }

    public final int hashCode() {
        long id = this.id;
        // request_id is dereferenced without a null check, so a null request_id makes hashCode
        // throw NullPointerException; the other String fields add 0 when null.
        int hashCode = (((int) (id ^ (id >>> 32))) * 31 + this.request_id.hashCode()) * 31;
        String sender_id = this.sender_id;
        int hashCode2 = (hashCode + (sender_id == null ? 0 : sender_id.hashCode())) * 31;
        String from_device = this.from_device;
        int hashCode3 = (hashCode2 + (from_device == null ? 0 : from_device.hashCode())) * 31;
        String event_json = this.event_json;
        return hashCode3 + (event_json != null ? event_json.hashCode() : 0);
    }

    /**
     * Prints every field in declaration order; StringBuilder renders a null field as the text
     * null.
     */
    public final String toString() {
        long id = this.id;
        StringBuilder builder = new StringBuilder("Key_request_reply(id=").append(id).append(", request_id=").append(this.request_id);
        builder.append(", sender_id=").append(this.sender_id).append(", from_device=").append(this.from_device);
        return builder.append(", event_json=").append(this.event_json).append(")").toString();
    }

    /**
     * Compares id as a primitive first, then each String through the null-safe
     * Intrinsics.areEqual, and returns false at the first mismatch.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Key_request_reply)) {
            return false;
        }
        Key_request_reply key_request_reply = (Key_request_reply) obj;
        if (this.id != key_request_reply.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.request_id, key_request_reply.request_id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sender_id, key_request_reply.sender_id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.from_device, key_request_reply.from_device)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.event_json, key_request_reply.event_json)) {
            return false;
        }
        return true;
    }
}

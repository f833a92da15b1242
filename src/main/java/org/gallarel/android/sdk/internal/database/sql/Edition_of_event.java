/*
 * Immutable value class pairing an annotation_event_id with an event_id. It also holds an
 * edition_order, a timestamp, an is_local_echo value and an optional boxed event_db_id. equals and
 * hashCode both cover all seven fields in constructor order, so a change to any field gives an
 * unequal instance with, in general, a different hash.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Edition_of_event {
    public final String annotation_event_id;
    public final Long event_db_id;
    public final String event_id;
    public final long id;
    public final long is_local_echo;
    public final long timestamp;
    public final long edition_order;

    /**
     * edition_order is declared last but is the third argument. timestamp and is_local_echo are
     * adjacent long parameters, so passing them swapped still compiles.
     */
    public Edition_of_event(long id, String annotation_event_id, long edition_order, String event_id, long timestamp, long is_local_echo, Long event_db_id) {
        this.id = id;
        this.annotation_event_id = annotation_event_id;
        this.edition_order = edition_order;
        this.event_id = event_id;
        this.timestamp = timestamp;
        this.is_local_echo = is_local_echo;
        this.event_db_id = event_db_id;
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        // annotation_event_id and event_id are dereferenced here and must be non-null. Each
        // primitive long is folded as high half XOR low half, exactly as Long.hashCode does.
        int result = (((int) ((id >>> 32) ^ id)) * 31 + this.annotation_event_id.hashCode()) * 31;
        long editionOrder = this.edition_order;
        result = ((result + ((int) ((editionOrder >>> 32) ^ editionOrder))) * 31 + this.event_id.hashCode()) * 31;
        long timestamp = this.timestamp;
        long isLocalEcho = this.is_local_echo;
        Long eventDbId = this.event_db_id;
        // event_db_id is boxed: null adds 0, and otherwise Long.hashCode gives the same fold. So
        // an event_db_id of 5 adds 5, just as a primitive 5 would.
        return ((((result + ((int) ((timestamp >>> 32) ^ timestamp))) * 31) + ((int) ((isLocalEcho >>> 32) ^ isLocalEcho))) * 31) + (eventDbId == null ? 0 : eventDbId.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Edition_of_event(id=").append(this.id).append(", annotation_event_id=").append(this.annotation_event_id);
        builder.append(", edition_order=").append(this.edition_order).append(", event_id=");
        builder.append(this.event_id);
        builder.append(", timestamp=");
        builder.append(this.timestamp);
        builder.append(", is_local_echo=").append(this.is_local_echo).append(", event_db_id=");
        builder.append(this.event_db_id);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Edition_of_event)) {
            return false;
        }
        Edition_of_event edition_of_event = (Edition_of_event) obj;
        if (this.id != edition_of_event.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.annotation_event_id, edition_of_event.annotation_event_id)) {
            return false;
        }
        if (this.edition_order != edition_of_event.edition_order) {
            return false;
        }
        if (!Intrinsics.areEqual(this.event_id, edition_of_event.event_id)) {
            return false;
        }
        if (this.timestamp != edition_of_event.timestamp) {
            return false;
        }
        if (this.is_local_echo != edition_of_event.is_local_echo) {
            return false;
        }
        // Intrinsics.areEqual compares the boxed Long by value, not by identity, so two separately
        // boxed equal ids still match.
        if (!Intrinsics.areEqual(this.event_db_id, edition_of_event.event_db_id)) {
            return false;
        }
        return true;
    }
}

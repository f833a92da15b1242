/*
 * Holds a tag's required name and an optional numeric order as an immutable value, with equality,
 * hashing and text form all derived from both fields.
 */
package org.gallarel.android.sdk.api.session.room.model.tag;

import kotlin.jvm.internal.Intrinsics;

public final class RoomTag {
    public final String name;
    public final Double order;

    public RoomTag(String name, Double order) {
        // A null name fails here, so hashCode can call name.hashCode without a null check.
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.order = order;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoomTag)) {
            return false;
        }
        RoomTag roomTag = (RoomTag) obj;
        if (!Intrinsics.areEqual(this.name, roomTag.name)) {
            return false;
        }
        // Compares order through Double.equals when non-null, so two null orders match and a null
        // order never equals a set one.
        if (!Intrinsics.areEqual((Object) this.order, roomTag.order)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hashCode = this.name.hashCode() * 31;
        Double order = this.order;
        int orderHashCode;
        if (order == null) {
            orderHashCode = 0;
        } else {
            orderHashCode = order.hashCode();
        }
        return hashCode + orderHashCode;
    }

    public final String toString() {
        return "RoomTag(name=" + this.name + ", order=" + this.order + ")";
    }
}

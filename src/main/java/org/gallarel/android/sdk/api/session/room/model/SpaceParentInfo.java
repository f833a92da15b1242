/*
 * Immutable holder for a parent id, an optional room summary, an optional canonical flag and a
 * required list of via servers, with value-based equals, hashCode and toString.
 */
package org.gallarel.android.sdk.api.session.room.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SpaceParentInfo {
    public final String parentId;
    public final RoomSummary roomSummary;
    public final Boolean canonical;
    public final List viaServers;

    public SpaceParentInfo(String parentId, RoomSummary roomSummary, Boolean canonical, List viaServers) {
        // Only viaServers is null-checked; the other three fields may be null.
        Intrinsics.checkNotNullParameter(viaServers, "viaServers");
        this.parentId = parentId;
        this.roomSummary = roomSummary;
        this.canonical = canonical;
        this.viaServers = viaServers;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("SpaceParentInfo(parentId=");
        builder.append(this.parentId).append(", roomSummary=").append(this.roomSummary).append(", canonical=").append(this.canonical).append(", viaServers=").append(this.viaServers).append(")");
        return builder.toString();
    }

    public int hashCode() {
        // Null fields count as 0. With all three nullable fields null, each step adds 0 before
        // multiplying by 31, so the result is just viaServers.hashCode().
        int result = (this.parentId == null ? 0 : this.parentId.hashCode()) * 31;
        result = (result + (this.roomSummary == null ? 0 : this.roomSummary.hashCode())) * 31;
        result = (result + (this.canonical == null ? 0 : this.canonical.hashCode())) * 31;
        return result + this.viaServers.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SpaceParentInfo)) {
            return false;
        } else {
            SpaceParentInfo param = (SpaceParentInfo)other;
            // Fields are compared null-safely in declaration order, returning false at the first
            // mismatch.
            return !Intrinsics.areEqual(this.parentId, param.parentId) ? false : (!Intrinsics.areEqual(this.roomSummary, param.roomSummary) ? false : (!Intrinsics.areEqual(this.canonical, param.canonical) ? false : Intrinsics.areEqual(this.viaServers, param.viaServers)));
        }
    }
}

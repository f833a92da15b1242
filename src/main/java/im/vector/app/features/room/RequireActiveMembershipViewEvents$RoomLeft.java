/*
 * View event that carries an optional message about leaving the room. Unlike the sibling events,
 * its field may be null, so equality uses a null-aware comparison and hashing maps null to zero.
 */
package im.vector.app.features.room;

import kotlin.jvm.internal.Intrinsics;

public final class RequireActiveMembershipViewEvents$RoomLeft extends RequireActiveMembershipViewEvents {

    public final String leftMessage;

    public RequireActiveMembershipViewEvents$RoomLeft(String leftMessage) {
        this.leftMessage = leftMessage;
    }

    @Override
    public final String toString() {
        return "RoomLeft(leftMessage=" + leftMessage + ")";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RequireActiveMembershipViewEvents$RoomLeft)) {
            return false;
        }
        RequireActiveMembershipViewEvents$RoomLeft that = (RequireActiveMembershipViewEvents$RoomLeft) o;
        return Intrinsics.areEqual(leftMessage, that.leftMessage);
    }

    @Override
    public final int hashCode() {
        String leftMessage = this.leftMessage;
        // A null message hashes to 0, which stays consistent with equals, where two null messages
        // count as equal.
        if (leftMessage == null) {
            return 0;
        }
        return leftMessage.hashCode();
    }
}

/*
 * Action that carries the id of the room to switch to. The id is checked non-null and by itself
 * decides equality, hashing and the printed form.
 */
package im.vector.app.features.room;

import kotlin.jvm.internal.Intrinsics;

public final class RequireActiveMembershipAction$ChangeRoom extends RequireActiveMembershipAction {

    public final String roomId;

    public RequireActiveMembershipAction$ChangeRoom(String roomId) {
        super();
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        this.roomId = roomId;
    }

    @Override
    public final String toString() {
        return "ChangeRoom(roomId=" + roomId + ")";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RequireActiveMembershipAction$ChangeRoom)) {
            return false;
        }
        RequireActiveMembershipAction$ChangeRoom that = (RequireActiveMembershipAction$ChangeRoom) o;
        return Intrinsics.areEqual(roomId, that.roomId);
    }

    @Override
    public final int hashCode() {
        // Uses the id's own hash, so two actions with equal ids hash alike.
        return roomId.hashCode();
    }
}

/*
 * Member-autocomplete entry built from a whole room's RoomSummary rather than from a single
 * member, held as a value object.
 */
package im.vector.app.features.autocomplete.member;

import kotlin.jvm.internal.Intrinsics;

import org.gallarel.android.sdk.api.session.room.model.RoomSummary;

public final class AutocompleteMemberItem$Everyone extends AutocompleteMemberItem {
    public final RoomSummary roomSummary;

    public AutocompleteMemberItem$Everyone(RoomSummary roomSummary) {
        this.roomSummary = roomSummary;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AutocompleteMemberItem$Everyone)) {
            return false;
        }
        AutocompleteMemberItem$Everyone everyone = (AutocompleteMemberItem$Everyone) o;
        return Intrinsics.areEqual(roomSummary, everyone.roomSummary);
    }

    @Override
    public final int hashCode() {
        // Hashing dereferences roomSummary, so it must be non-null whenever the entry is hashed,
        // while equals accepts null through Intrinsics.areEqual.
        return roomSummary.hashCode();
    }

    @Override
    public final String toString() {
        return "Everyone(roomSummary=" + roomSummary + ")";
    }
}

/*
 * Member-autocomplete entry for one room member, wrapping its RoomMemberSummary. equals, hashCode
 * and toString all defer to that summary, so two entries built from equal summaries are
 * interchangeable in lists and sets.
 */
package im.vector.app.features.autocomplete.member;

import kotlin.jvm.internal.Intrinsics;

import org.gallarel.android.sdk.api.session.room.model.RoomMemberSummary;

public final class AutocompleteMemberItem$RoomMember extends AutocompleteMemberItem {
    public final RoomMemberSummary roomMemberSummary;

    public AutocompleteMemberItem$RoomMember(RoomMemberSummary roomMemberSummary) {
        this.roomMemberSummary = roomMemberSummary;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only another RoomMember can match, so a RoomMember never equals an Everyone entry.
        if (!(o instanceof AutocompleteMemberItem$RoomMember)) {
            return false;
        }
        AutocompleteMemberItem$RoomMember member = (AutocompleteMemberItem$RoomMember) o;
        return Intrinsics.areEqual(roomMemberSummary, member.roomMemberSummary);
    }

    @Override
    public final int hashCode() {
        return roomMemberSummary.hashCode();
    }

    @Override
    public final String toString() {
        return "RoomMember(roomMemberSummary=" + roomMemberSummary + ")";
    }
}

/*
 * Immutable value that ties a failure reason to one event in one room. All three fields are
 * checked non-null when it is built, and all three take part in equality and hashing, so equal
 * events collapse to one in sets and maps.
 */
package im.vector.app.features.redaction.preservation;

import kotlin.jvm.internal.Intrinsics;

public final class RevealFailureEvent {

    public final String roomId;

    public final String eventId;

    public final RevealFailure reason;

    public RevealFailureEvent(String roomId, String eventId, RevealFailure reason) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(reason, "reason");
        this.roomId = roomId;
        this.eventId = eventId;
        this.reason = reason;
    }

    @Override
    public final int hashCode() {
        // Folds the fields as (roomId*31 + eventId)*31 + reason; for example, field hashes 1, 2
        // and 3 give (1*31+2)*31+3 = 1026.
        int result = (roomId.hashCode() * 31 + eventId.hashCode()) * 31;
        return reason.hashCode() + result;
    }

    @Override
    public final String toString() {
        return new StringBuilder("RevealFailureEvent(roomId=").append(roomId).append(", eventId=").append(eventId)
                .append(", reason=").append(reason).append(")").toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RevealFailureEvent)) {
            return false;
        }
        RevealFailureEvent that = (RevealFailureEvent) o;
        if (!Intrinsics.areEqual(roomId, that.roomId)) {
            return false;
        }
        if (!Intrinsics.areEqual(eventId, that.eventId)) {
            return false;
        }
        // Enum constants are single instances, so comparing the reason by identity is enough.
        return reason == that.reason;
    }
}

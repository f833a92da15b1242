/*
 * Holds one room's sliding-sync subscription: a list of string lists, serialized as
 * required_state, and an integer timeline_limit. It is an immutable value type whose equality,
 * hash and text form all use both fields, and the matching Moshi adapter reads and writes it.
 */
package org.gallarel.android.sdk.internal.session.sync.sliding;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class SlidingSyncRoomSubscription {
    public final List requiredState;
    public final int timelineLimit;

    /**
     * Rejects a null requiredState. The list is stored as given, and timelineLimit has no range
     * check.
     */
    public SlidingSyncRoomSubscription(@Json(name = "required_state") List<? extends List<String>> requiredState, @Json(name = "timeline_limit") int timelineLimit) {
        Intrinsics.checkNotNullParameter(requiredState, "requiredState");
        this.requiredState = requiredState;
        this.timelineLimit = timelineLimit;
    }

    /**
     * Builds the new instance from the arguments alone, so nothing from this object carries over.
     */
    public final SlidingSyncRoomSubscription copy(@Json(name = "required_state") List<? extends List<String>> requiredState, @Json(name = "timeline_limit") int timelineLimit) {
        Intrinsics.checkNotNullParameter(requiredState, "requiredState");
        return new SlidingSyncRoomSubscription(requiredState, timelineLimit);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SlidingSyncRoomSubscription)) {
            return false;
        }
        SlidingSyncRoomSubscription slidingSyncRoomSubscription = (SlidingSyncRoomSubscription) obj;
        return Intrinsics.areEqual(this.requiredState, slidingSyncRoomSubscription.requiredState) && this.timelineLimit == slidingSyncRoomSubscription.timelineLimit;
    }

    @Override
    public final int hashCode() {
        // Combines both fields as listHash * 31 + limit. For example, a list hash of 2 and a limit
        // of 20 give 82.
        return (this.requiredState.hashCode() * 31) + this.timelineLimit;
    }

    @Override
    public final String toString() {
        return "SlidingSyncRoomSubscription(requiredState=" + this.requiredState + ", timelineLimit=" + this.timelineLimit + ")";
    }
}

/*
 * Immutable action naming a state event type to show; two actions are equal when their type
 * strings are equal.
 */
package im.vector.app.features.devtools;

import java.util.Objects;

public final class RoomDevToolAction$ShowStateEventType extends RoomDevToolAction {
    public final String stateEventType;

    public RoomDevToolAction$ShowStateEventType(String stateEventType) {
        this.stateEventType = stateEventType;
    }

    @Override
    public final String toString() {
        return "ShowStateEventType(stateEventType=" + stateEventType + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RoomDevToolAction$ShowStateEventType)) return false;

        return Objects.equals(stateEventType, ((RoomDevToolAction$ShowStateEventType) other).stateEventType);
    }

    @Override
    public final int hashCode() {
        // Reuses the type string's hash, so equal types hash alike; this needs a non-null type.
        return stateEventType.hashCode();
    }
}

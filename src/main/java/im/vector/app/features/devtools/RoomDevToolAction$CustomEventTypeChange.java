/*
 * Immutable action carrying a new event type for a custom event; two actions are equal when the
 * type strings match.
 */
package im.vector.app.features.devtools;

import java.util.Objects;

public final class RoomDevToolAction$CustomEventTypeChange extends RoomDevToolAction {
    public final String type;

    public RoomDevToolAction$CustomEventTypeChange(String type) {
        this.type = type;
    }

    @Override
    public final String toString() {
        return "CustomEventTypeChange(type=" + type + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RoomDevToolAction$CustomEventTypeChange)) return false;

        return Objects.equals(type, ((RoomDevToolAction$CustomEventTypeChange) other).type);
    }

    @Override
    public final int hashCode() {
        // Reuses the type string's hash, which needs a non-null type.
        return type.hashCode();
    }
}

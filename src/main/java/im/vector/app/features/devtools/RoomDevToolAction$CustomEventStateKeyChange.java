/*
 * Immutable action carrying a new state key for a custom event, with value equality on that key
 * through Objects.equals.
 */
package im.vector.app.features.devtools;

import java.util.Objects;

public final class RoomDevToolAction$CustomEventStateKeyChange extends RoomDevToolAction {
    public final String stateKey;

    public RoomDevToolAction$CustomEventStateKeyChange(String stateKey) {
        this.stateKey = stateKey;
    }

    @Override
    public final String toString() {
        return "CustomEventStateKeyChange(stateKey=" + stateKey + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RoomDevToolAction$CustomEventStateKeyChange)) return false;

        return Objects.equals(stateKey, ((RoomDevToolAction$CustomEventStateKeyChange) other).stateKey);
    }

    @Override
    public final int hashCode() {
        // Hashes the key string, so two equal non-null keys give equal hashes.
        return stateKey.hashCode();
    }
}

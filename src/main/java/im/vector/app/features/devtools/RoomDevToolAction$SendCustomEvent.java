/*
 * Immutable action asking to send the custom event to the given target.
 */
package im.vector.app.features.devtools;

public final class RoomDevToolAction$SendCustomEvent extends RoomDevToolAction {
    public final RoomDevToolViewState.SendTarget target;

    public RoomDevToolAction$SendCustomEvent(RoomDevToolViewState.SendTarget target) {
        this.target = target;
    }

    @Override
    public final String toString() {
        return "SendCustomEvent(target=" + target + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RoomDevToolAction$SendCustomEvent)) return false;

        // Compares targets with ==, by identity rather than through equals.
        return target == ((RoomDevToolAction$SendCustomEvent) other).target;
    }

    @Override
    public final int hashCode() {
        // Delegates to the target's hash, so the target must be non-null.
        return target.hashCode();
    }
}

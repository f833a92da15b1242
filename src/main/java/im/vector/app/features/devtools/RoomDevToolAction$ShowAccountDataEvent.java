/*
 * Immutable action naming one room account-data event to show; equality and hashing both defer to
 * the event object.
 */
package im.vector.app.features.devtools;

import java.util.Objects;

import org.gallarel.android.sdk.api.session.room.accountdata.RoomAccountDataEvent;

public final class RoomDevToolAction$ShowAccountDataEvent extends RoomDevToolAction {
    public final RoomAccountDataEvent event;

    public RoomDevToolAction$ShowAccountDataEvent(RoomAccountDataEvent event) {
        this.event = event;
    }

    @Override
    public final String toString() {
        return "ShowAccountDataEvent(event=" + event + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RoomDevToolAction$ShowAccountDataEvent)) return false;

        // Objects.equals lets a null event equal another null event.
        return Objects.equals(event, ((RoomDevToolAction$ShowAccountDataEvent) other).event);
    }

    @Override
    public final int hashCode() {
        // Calls the event's own hashCode, so it needs a non-null event.
        return event.hashCode();
    }
}

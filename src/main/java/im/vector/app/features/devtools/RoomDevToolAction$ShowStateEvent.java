/*
 * Immutable action naming a state event to show and whether the request came from a search; both
 * fields take part in equality and hashing.
 */
package im.vector.app.features.devtools;

import java.util.Objects;

import org.gallarel.android.sdk.api.session.events.model.Event;

public final class RoomDevToolAction$ShowStateEvent extends RoomDevToolAction {
    public final Event event;
    public final boolean fromSearch;

    public RoomDevToolAction$ShowStateEvent(Event event, boolean fromSearch) {
        this.event = event;
        this.fromSearch = fromSearch;
    }

    @Override
    public final String toString() {
        return "ShowStateEvent(event=" + event + ", fromSearch=" + fromSearch + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RoomDevToolAction$ShowStateEvent)) return false;

        RoomDevToolAction$ShowStateEvent that = (RoomDevToolAction$ShowStateEvent) other;
        // The event is checked before the flag, and a difference in either makes the actions
        // unequal.
        if (!Objects.equals(event, that.event)) return false;
        if (fromSearch != that.fromSearch) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the two fields: an event hashing to 10 with fromSearch true gives 10 * 31 +
        // 1231 = 1541, and with false gives 10 * 31 + 1237 = 1547.
        return event.hashCode() * 31 + Boolean.hashCode(fromSearch);
    }
}

/*
 * Contract for timeline items tied to events: whether an item is visible, whether it may be
 * cached, whether a read marker may follow it, and which event ids it covers.
 */
package im.vector.app.features.home.room.detail.timeline.item;

import java.util.List;

public interface ItemWithEvents {
    boolean isVisible();

    boolean isCacheable();

    boolean canAppendReadMarker();

    /**
     * Returned as a raw List, so callers must cast the elements themselves.
     */
    List getEventIds();
}

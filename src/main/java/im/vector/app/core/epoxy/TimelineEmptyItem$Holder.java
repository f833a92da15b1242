/*
 * Holder with no views of its own, for the empty timeline item.
 */
package im.vector.app.core.epoxy;

public final class TimelineEmptyItem$Holder extends VectorEpoxyHolder {
    public TimelineEmptyItem$Holder() {
    }
}

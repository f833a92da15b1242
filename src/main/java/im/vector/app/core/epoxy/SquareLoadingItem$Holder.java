/*
 * Holder with no views of its own, used by SquareLoadingItem_.
 */
package im.vector.app.core.epoxy;

public final class SquareLoadingItem$Holder extends VectorEpoxyHolder {
    public SquareLoadingItem$Holder() {
    }
}

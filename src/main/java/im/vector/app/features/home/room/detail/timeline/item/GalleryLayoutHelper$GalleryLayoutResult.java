/*
 * Immutable result of a gallery layout: a list of placed tiles and the total height they span.
 * Equality and hash use both fields, with the height compared through Float.compare.
 */
package im.vector.app.features.home.room.detail.timeline.item;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GalleryLayoutHelper$GalleryLayoutResult {
    public final List<GalleryLayoutHelper$GalleryTile> tiles;
    public final float totalHeight;

    public GalleryLayoutHelper$GalleryLayoutResult(List<GalleryLayoutHelper$GalleryTile> tiles,
                                                   float totalHeight) {
        Intrinsics.checkNotNullParameter(tiles, "tiles");
        this.tiles = tiles;
        this.totalHeight = totalHeight;
    }

    @Override
    public String toString() {
        return "GalleryLayoutResult(tiles=" + this.tiles + ", totalHeight=" + this.totalHeight + ")";
    }

    @Override
    public int hashCode() {
        int result = this.tiles.hashCode();
        // Float.hashCode hashes the float's bit pattern, so equal heights in the Float.compare
        // sense give equal hashes.
        result = 31 * result + Float.hashCode(this.totalHeight);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GalleryLayoutHelper$GalleryLayoutResult)) {
            return false;
        } else {
            GalleryLayoutHelper$GalleryLayoutResult that = (GalleryLayoutHelper$GalleryLayoutResult) other;
            if (!Intrinsics.areEqual(this.tiles, that.tiles)) {
                return false;
            } else {
                // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0,
                // which keeps equals consistent with the bit-based hash above.
                return Float.compare(this.totalHeight, that.totalHeight) == 0;
            }
        }
    }
}

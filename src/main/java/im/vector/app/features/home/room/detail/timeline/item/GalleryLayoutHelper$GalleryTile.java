/*
 * Immutable tile placement with x, y, width, height and an integer flags value. Equality and hash
 * cover all five fields, and the floats are compared through Float.compare.
 */
package im.vector.app.features.home.room.detail.timeline.item;

public final class GalleryLayoutHelper$GalleryTile {
    public final float x;
    public final float y;
    public final float w;
    public final float h;
    public final int flags;

    public GalleryLayoutHelper$GalleryTile(float x, float y, float w, float h, int flags) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.flags = flags;
    }

    @Override
    public String toString() {
        return "GalleryTile(x=" + this.x + ", y=" + this.y + ", w=" + this.w + ", h=" + this.h + ", flags=" + this.flags + ")";
    }

    @Override
    public int hashCode() {
        // Each coordinate is folded into the hash with factor 31, in the order x, y, w, h, flags,
        // so a tile with swapped x and y gets a different hash.
        int result = Float.hashCode(this.x);
        int combined = 31 * result + Float.hashCode(this.y);
        combined = 31 * combined + Float.hashCode(this.w);
        combined = 31 * combined + Float.hashCode(this.h);
        combined = 31 * combined + this.flags;
        return combined;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GalleryLayoutHelper$GalleryTile)) {
            return false;
        } else {
            GalleryLayoutHelper$GalleryTile that = (GalleryLayoutHelper$GalleryTile) other;
            // Float.compare is used rather than ==, so NaN coordinates still compare equal and
            // equals stays in line with Float.hashCode.
            if (Float.compare(this.x, that.x) != 0) {
                return false;
            } else if (Float.compare(this.y, that.y) != 0) {
                return false;
            } else if (Float.compare(this.w, that.w) != 0) {
                return false;
            } else if (Float.compare(this.h, that.h) != 0) {
                return false;
            } else {
                return this.flags == that.flags;
            }
        }
    }
}

/*
 * Pairs a version number with a list of image packs for Moshi to serialize through a generated
 * adapter. Equality and hash use both fields. The constructor takes packs before version.
 */
package im.vector.app.features.imagepack;

import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
        generateAdapter = true
)
public final class StoredImagePacks {
    public final int version;
    public final List<ResolvedImagePack> packs;

    public StoredImagePacks(List packs, int version) {
        this.version = version;
        this.packs = packs;
    }

    @Override
    public final String toString() {
        return "StoredImagePacks(version=" + this.version + ", packs=" + this.packs + ")";
    }

    @Override
    public final int hashCode() {
        // Uses both fields: version 2 with an empty list gives 2 × 31 + 1 = 63, since an empty
        // list's hash is 1.
        return this.version * 31 + this.packs.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof StoredImagePacks)) {
            return false;
        } else {
            StoredImagePacks otherPacks = (StoredImagePacks)other;
            if (this.version != otherPacks.version) {
                return false;
            } else {
                // Lists are equal when they hold equal packs in the same order.
                return Intrinsics.areEqual(this.packs, otherPacks.packs);
            }
        }
    }
}

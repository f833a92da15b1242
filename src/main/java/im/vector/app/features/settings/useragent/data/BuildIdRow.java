/*
 * Immutable value row that ties a build id to an Android major version and a list of device
 * strings, compared by all three fields. BuildIdRowJsonAdapter reads and writes it.
 */
package im.vector.app.features.settings.useragent.data;

import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Makes Moshi use the generated BuildIdRowJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
public final class BuildIdRow {

    public final String buildId;
    public final int androidMajor;
    public final List devices;

    /**
     * Takes androidMajor first, unlike the field order. devices is not null-checked, but hashCode
     * dereferences it, so callers must pass a non-null list, as the adapter does.
     */
    public BuildIdRow(int androidMajor, String buildId, List devices) {
        Intrinsics.checkNotNullParameter(buildId, "buildId");
        this.buildId = buildId;
        this.androidMajor = androidMajor;
        this.devices = devices;
    }

    public final String toString() {
        return "BuildIdRow(buildId=" + this.buildId + ", androidMajor=" + this.androidMajor + ", devices=" + this.devices + ")";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BuildIdRow)) {
            return false;
        }
        BuildIdRow buildIdRow = (BuildIdRow) obj;
        if (!Intrinsics.areEqual(this.buildId, buildIdRow.buildId)) {
            return false;
        }
        if (this.androidMajor != buildIdRow.androidMajor) {
            return false;
        }
        return Intrinsics.areEqual(this.devices, buildIdRow.devices);
    }

    public final int hashCode() {
        // Combines the fields as (buildId.hashCode() * 31 + androidMajor) * 31 +
        // devices.hashCode(), so equal rows always hash the same.
        return this.devices.hashCode() + (((this.buildId.hashCode() * 31) + this.androidMajor) * 31);
    }
}

/*
 * Immutable value pair of an Electron version string and its Chrome version string, both required
 * and non-null, compared by value. ElectronReleaseJsonAdapter reads and writes it.
 */
package im.vector.app.features.settings.useragent.data;

import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ElectronRelease {

    public final String version;
    public final String chrome;

    /**
     * Both arguments are checked, so a release with a null version or chrome cannot be built.
     */
    public ElectronRelease(String version, String chrome) {
        Intrinsics.checkNotNullParameter(version, "version");
        Intrinsics.checkNotNullParameter(chrome, "chrome");
        this.version = version;
        this.chrome = chrome;
    }

    public final String toString() {
        return "ElectronRelease(version=" + this.version + ", chrome=" + this.chrome + ")";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ElectronRelease)) {
            return false;
        }
        ElectronRelease electronRelease = (ElectronRelease) obj;
        if (!Intrinsics.areEqual(this.version, electronRelease.version)) {
            return false;
        }
        return Intrinsics.areEqual(this.chrome, electronRelease.chrome);
    }

    public final int hashCode() {
        // Combines the fields as version.hashCode() * 31 + chrome.hashCode(), matching equals.
        return this.chrome.hashCode() + (this.version.hashCode() * 31);
    }
}

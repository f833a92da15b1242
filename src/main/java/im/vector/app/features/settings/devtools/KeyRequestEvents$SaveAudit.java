/*
 * A KeyRequestEvents case that carries a target Uri and a raw string. Two instances are equal when
 * both fields match under Intrinsics.areEqual, and toString prints both fields in full.
 */
package im.vector.app.features.settings.devtools;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class KeyRequestEvents$SaveAudit extends KeyRequestEvents {
    public final Uri uri;
    public final String raw;

    public KeyRequestEvents$SaveAudit(Uri uri, String raw) {
        this.uri = uri;
        this.raw = raw;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof KeyRequestEvents$SaveAudit)) return false;

        KeyRequestEvents$SaveAudit other = (KeyRequestEvents$SaveAudit) o;
        return Intrinsics.areEqual(uri, other.uri) && Intrinsics.areEqual(raw, other.raw);
    }

    @Override
    public final int hashCode() {
        // Combines the hashes as 31 * uri + raw, so hashes 2 and 5 give 67; both fields must be
        // non-null here.
        int result = uri.hashCode();
        result = 31 * result + raw.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "SaveAudit(uri=" + uri + ", raw=" + raw + ")";
    }
}

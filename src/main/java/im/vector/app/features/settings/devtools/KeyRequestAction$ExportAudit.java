/*
 * Immutable value that carries one Uri, used as an export-audit action. Equality uses
 * Intrinsics.areEqual, which is null-tolerant, while hashCode calls uri.hashCode() and so needs a
 * non-null uri.
 */
package im.vector.app.features.settings.devtools;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class KeyRequestAction$ExportAudit {
    public final Uri uri;

    public KeyRequestAction$ExportAudit(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof KeyRequestAction$ExportAudit)) return false;

        KeyRequestAction$ExportAudit other = (KeyRequestAction$ExportAudit) o;
        return Intrinsics.areEqual(uri, other.uri);
    }

    @Override
    public final int hashCode() {
        return uri.hashCode();
    }

    @Override
    public final String toString() {
        return "ExportAudit(uri=" + uri + ")";
    }
}

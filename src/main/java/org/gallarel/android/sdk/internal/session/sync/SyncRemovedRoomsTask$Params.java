/*
 * Parameter object with no fields: every instance equals every other, and each hashes to 1237,
 * which is Boolean.hashCode(false), matching the fixed force=false text.
 */
package org.gallarel.android.sdk.internal.session.sync;

public final class SyncRemovedRoomsTask$Params {
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof SyncRemovedRoomsTask$Params) ? false : true;
    }

    public final int hashCode() {
        return 1237;
    }

    public final String toString() {
        return "Params(force=false)";
    }
}

/*
 * Subtype of RoomEncryptionAlgorithm that carries the name of an algorithm it does not support.
 * The name may be null. equals and hashCode depend only on that name, so two instances with equal
 * names, or both null, are interchangeable in sets and maps.
 */
package org.gallarel.android.sdk.api.session.room.model;

import kotlin.jvm.internal.Intrinsics;


public final class RoomEncryptionAlgorithm$UnsupportedAlgorithm extends RoomEncryptionAlgorithm {

    public final String name;

    public RoomEncryptionAlgorithm$UnsupportedAlgorithm(String name) {
        this.name = name;
    }

    public final String toString() {
        return "UnsupportedAlgorithm(name=" + this.name + ")";
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RoomEncryptionAlgorithm$UnsupportedAlgorithm)) {
            return false;
        }
        // Null-aware comparison, so two null names compare as equal.
        if (!Intrinsics.areEqual(this.name, ((RoomEncryptionAlgorithm$UnsupportedAlgorithm) other).name)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        String name = this.name;
        // A null name hashes to 0, which stays consistent with equals treating two nulls as equal.
        return name == null ? 0 : name.hashCode();
    }
}

package im.vector.app.features.crypto.keysbackup.settings;

import kotlin.jvm.internal.Intrinsics;

public final class KeysBackupViewEvents$RequestStore4SSecret extends KeysBackupViewEvents {
    public final String recoveryKey;

    /**
     * recoveryKey must be non-null for hashCode, which dereferences it.
     */
    public KeysBackupViewEvents$RequestStore4SSecret(String recoveryKey) {
        this.recoveryKey = recoveryKey;
    }

    public final String toString() {
        return "RequestStore4SSecret(recoveryKey=" + this.recoveryKey + ")";
    }

    /**
     * Two events are equal when Intrinsics.areEqual matches their keys. The hash comes from the same
     * key, so it stays consistent.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeysBackupViewEvents$RequestStore4SSecret)) {
            return false;
        }
        return Intrinsics.areEqual(this.recoveryKey, ((KeysBackupViewEvents$RequestStore4SSecret) obj).recoveryKey);
    }

    public final int hashCode() {
        return this.recoveryKey.hashCode();
    }
}

/*
 * Action carrying a recovery key; equality and hashing depend on that key alone.
 */
package im.vector.app.features.crypto.keysbackup.settings;


public final class KeyBackupSettingsAction$StoreIn4SSuccess extends KeyBackupSettingsAction {
    public final String recoveryKey;

    public KeyBackupSettingsAction$StoreIn4SSuccess(String recoveryKey) {
        this.recoveryKey = recoveryKey;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal;
        if (this != obj) {
            equal = obj instanceof KeyBackupSettingsAction$StoreIn4SSuccess
                    && this.recoveryKey.equals(((KeyBackupSettingsAction$StoreIn4SSuccess) obj).recoveryKey);
        } else {
            equal = true;
        }
        return equal;
    }

    @Override
    public final String toString() {
        return "StoreIn4SSuccess(recoveryKey=" + this.recoveryKey + ", alias=SharedSecureStorageActivity)";
    }

    @Override
    public final int hashCode() {
        // Equal keys give equal hashes, which keeps this consistent with equals. For key "a" (hash
        // 97) the result is 97 * 31 + 1601878702 = 1601881709. A null key throws here, as it does
        // in equals.
        return this.recoveryKey.hashCode() * 31 + 1601878702;
    }
}

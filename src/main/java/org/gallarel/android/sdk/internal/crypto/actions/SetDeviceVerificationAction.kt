package org.gallarel.android.sdk.internal.crypto.actions

import org.gallarel.android.sdk.internal.crypto.keysbackup.DefaultKeysBackupService
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore

/**
 * Verifies a device locally (or takes it back). A device of this user newly verified may have
 * signed the key backup, which then becomes usable: the backup is checked again.
 */
internal class SetDeviceVerificationAction(
        private val cryptoStore: IMXCryptoStore,
        private val userId: String,
        private val defaultKeysBackupService: DefaultKeysBackupService
) {
    suspend fun handle(verified: Boolean, userId: String, deviceId: String) {
        val device = cryptoStore.getUserDevice(userId, deviceId) ?: return
        val wasVerified = device.trustLevel?.locallyVerified == true
        cryptoStore.setDeviceTrust(userId, deviceId, device.trustLevel?.crossSigningVerified == true, verified)
        if (userId == this.userId && verified && !wasVerified) {
            runCatching { defaultKeysBackupService.checkAndStartKeysBackup() }
        }
    }
}

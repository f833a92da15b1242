package org.gallarel.android.sdk.internal.crypto.verification

import dagger.Lazy
import org.gallarel.android.sdk.api.session.crypto.model.CryptoDeviceInfo
import org.gallarel.android.sdk.internal.crypto.actions.SetDeviceVerificationAction
import org.gallarel.android.sdk.internal.crypto.crosssigning.DefaultCrossSigningService
import org.gallarel.android.sdk.internal.crypto.keysbackup.DefaultKeysBackupService
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore
import timber.log.Timber

/**
 * What a verification needs to know and change about trust: this device and the user's keys to
 * show the other side, and, once the other side proved its keys, the device verified (and
 * cross-signed when this device can) and the master key trusted.
 */
internal class VerificationTrustBackend(
        private val crossSigningService: Lazy<DefaultCrossSigningService>,
        private val setDeviceVerificationAction: SetDeviceVerificationAction,
        private val keysBackupService: Lazy<DefaultKeysBackupService>,
        private val cryptoStore: IMXCryptoStore,
        private val myUserId: String,
        private val myDeviceId: String
) {
    fun getMyUserId() = myUserId

    fun getMyDeviceId() = myDeviceId

    fun getMyDevice(): CryptoDeviceInfo? = cryptoStore.getUserDevice(myUserId, myDeviceId)

    fun getUserDevice(userId: String, deviceId: String): CryptoDeviceInfo? = cryptoStore.getUserDevice(userId, deviceId)

    /** The user's master public key, to show the other side only when this device trusts it. */
    fun getMyTrustedMasterKeyBase64(): String? =
            cryptoStore.getMyCrossSigningInfo()?.takeIf { crossSigningService.get().isCrossSigningVerified() }?.masterKey()?.unpaddedBase64PublicKey

    fun getUserMasterKeyBase64(userId: String): String? = cryptoStore.getCrossSigningInfo(userId)?.masterKey()?.unpaddedBase64PublicKey

    /** An own device proved its keys: verified here, and signed with the self-signing key when this device has it. */
    suspend fun trustOwnDevice(deviceId: String) {
        setDeviceVerificationAction.handle(true, myUserId, deviceId)
        val crossSigning = crossSigningService.get()
        if (crossSigning.canCrossSign()) {
            runCatching { crossSigning.trustDevice(deviceId) }.onFailure { Timber.e(it, "## Verification: device $deviceId not cross-signed") }
        }
    }

    fun canCrossSign() = crossSigningService.get().canCrossSign()

    /** The other side proved it knows this user's master key, which this device did not trust yet. */
    suspend fun markMyMasterKeyAsTrusted() {
        crossSigningService.get().markMyMasterKeyAsTrusted()
        runCatching { keysBackupService.get().checkAndStartKeysBackup() }
    }
}

package org.gallarel.android.sdk.internal.crypto.crosssigning

import android.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.auth.UserInteractiveAuthInterceptor
import org.gallarel.android.sdk.api.session.crypto.crosssigning.CryptoCrossSigningKey
import org.gallarel.android.sdk.api.session.crypto.crosssigning.DeviceTrustLevel
import org.gallarel.android.sdk.api.session.crypto.crosssigning.MXCrossSigningInfo
import org.gallarel.android.sdk.api.session.crypto.crosssigning.UserIdentity
import org.gallarel.android.sdk.internal.crypto.CryptoJson
import org.gallarel.android.sdk.internal.crypto.DeviceListManager
import org.gallarel.android.sdk.internal.crypto.OutgoingKeyRequestManager
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore
import org.gallarel.android.sdk.internal.crypto.store.UserDataToStore
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultInitializeCrossSigningTask
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultUploadSignaturesTask
import org.gallarel.android.sdk.internal.platform.WorkManagerTaskScheduler
import org.gallarel.olm.OlmPkSigning

/**
 * The user's cross-signing: sets up the three keys, signs this user's devices (self-signing key)
 * and other users (user-signing key), and works out from the signatures which users and devices
 * are trusted. The trust is worked out again each time a user's keys are downloaded.
 */
internal class DefaultCrossSigningService(
        private val myUserId: String,
        sessionId: String,
        private val cryptoStore: IMXCryptoStore,
        private val deviceListManager: DeviceListManager,
        private val initializeCrossSigningTask: DefaultInitializeCrossSigningTask,
        private val uploadSignaturesTask: DefaultUploadSignaturesTask,
        private val coroutineDispatchers: MatrixCoroutineDispatchers,
        private val cryptoCoroutineScope: CoroutineScope,
        workManagerTaskScheduler: WorkManagerTaskScheduler,
        outgoingKeyRequestManager: OutgoingKeyRequestManager,
        private val crossSigningOlm: CrossSigningOlm,
        updateTrustWorkerDataRepository: UpdateTrustWorkerDataRepository
) : DeviceListManager.UserDevicesUpdateListener {

    init {
        crossSigningOlm.loadKeys(myUserId)
        deviceListManager.addListener(this)
    }

    /** Makes and publishes the user's keys, keeps the private ones and trusts them on this device. */
    suspend fun initializeCrossSigning(uiaInterceptor: UserInteractiveAuthInterceptor?) = withContext(coroutineDispatchers.crypto) {
        val result = initializeCrossSigningTask.execute(DefaultInitializeCrossSigningTask.Params(uiaInterceptor))
        cryptoStore.setMyCrossSigningInfo(result.crossSigningInfo)
        cryptoStore.storePrivateKeysInfo(result.privateKeys.master, result.privateKeys.user, result.privateKeys.selfSigned)
        crossSigningOlm.loadKeys(myUserId)
        markMyMasterKeyAsTrusted()
    }

    fun isCrossSigningInitialized() = cryptoStore.getMyCrossSigningInfo()?.masterKey() != null

    fun getMyCrossSigningKeys(): MXCrossSigningInfo? = cryptoStore.getMyCrossSigningInfo()

    fun getUserCrossSigningKeys(otherUserId: String): MXCrossSigningInfo? = cryptoStore.getCrossSigningInfo(otherUserId)

    /** Whether this device trusts the user's own master key (set up here, or verified from a trusted device). */
    fun isCrossSigningVerified() = checkUserTrust(myUserId)

    /** Whether this device holds the private self-signing and user-signing keys. */
    fun canCrossSign() = crossSigningOlm.selfSigningPkSigning != null && crossSigningOlm.userPkSigning != null

    fun allPrivateKeysKnown() = cryptoStore.getCrossSigningPrivateKeys()?.allKnown() == true

    /** The private keys this device holds (base64), which the recovery set-up keeps in secret storage. */
    fun getCrossSigningPrivateKeys() = cryptoStore.getCrossSigningPrivateKeys()

    /**
     * Private keys got from elsewhere (secret storage, another device): kept only if their public
     * keys are this user's published ones. Returns whether the master key matched.
     */
    fun checkTrustFromPrivateKeys(masterKeyPrivateKey: String?, uskKeyPrivateKey: String?, sskPrivateKey: String?): Boolean {
        val info = cryptoStore.getMyCrossSigningInfo() ?: return false
        fun matches(privateKey: String?, key: CryptoCrossSigningKey?) = privateKey != null && key != null &&
                publicKeyOf(privateKey) == key.unpaddedBase64PublicKey
        val masterOk = matches(masterKeyPrivateKey, info.masterKey())
        if (masterOk) cryptoStore.storeMSKPrivateKey(masterKeyPrivateKey)
        if (matches(uskKeyPrivateKey, info.userKey())) cryptoStore.storeUSKPrivateKey(uskKeyPrivateKey)
        if (matches(sskPrivateKey, info.selfSigningKey())) cryptoStore.storeSSKPrivateKey(sskPrivateKey)
        crossSigningOlm.loadKeys(myUserId)
        if (masterOk) markMyMasterKeyAsTrusted()
        return masterOk
    }

    private fun publicKeyOf(privateKeyBase64: String): String? {
        val signing = OlmPkSigning()
        return try {
            signing.initWithSeed(Base64.decode(privateKeyBase64, Base64.NO_PADDING))
        } catch (failure: Throwable) {
            null
        } finally {
            signing.release()
        }
    }

    /** This user's master key is trusted here: a verified own device or a matching private key said so. */
    fun markMyMasterKeyAsTrusted() {
        cryptoStore.markMyMasterKeyAsLocallyTrusted()
        updateTrust(listOf(myUserId) + cryptoStore.getCrossSigningInfoUserIds())
    }

    /** Trusted: the own user when the master key is trusted here, another user when signed by our user-signing key. */
    fun checkUserTrust(otherUserId: String): Boolean {
        val myInfo = cryptoStore.getMyCrossSigningInfo() ?: return false
        val myMaster = myInfo.masterKey() ?: return false
        if (myMaster.trustLevel?.locallyVerified != true) return false
        if (otherUserId == myUserId) return isSigned(myInfo.selfSigningKey()?.signalableJSONDictionary(), myInfo.selfSigningKey()?.signatures, myMaster)
        val userKey = myInfo.userKey() ?: return false
        if (!isSigned(userKey.signalableJSONDictionary(), userKey.signatures, myMaster)) return false
        val otherMaster = cryptoStore.getCrossSigningInfo(otherUserId)?.masterKey() ?: return false
        return isSigned(otherMaster.signalableJSONDictionary(), otherMaster.signatures, userKey)
    }

    /** Whether the device carries its user's self-signing signature, itself signed by the user's master key. */
    fun isDeviceSignedByOwner(otherUserId: String, otherDeviceId: String): Boolean {
        val device = cryptoStore.getUserDevice(otherUserId, otherDeviceId) ?: return false
        val info = cryptoStore.getCrossSigningInfo(otherUserId) ?: return false
        val selfSigning = info.selfSigningKey() ?: return false
        val master = info.masterKey() ?: return false
        return isSigned(selfSigning.signalableJSONDictionary(), selfSigning.signatures, master) &&
                isSigned(device.signalableJSONDictionary(), device.signatures, selfSigning)
    }

    /** A device is cross-signing verified when its user is trusted and its self-signing key signed it. */
    fun checkDeviceTrust(otherUserId: String, otherDeviceId: String, locallyTrusted: Boolean?): DeviceTrustLevel {
        val signed = checkUserTrust(otherUserId) && isDeviceSignedByOwner(otherUserId, otherDeviceId)
        return DeviceTrustLevel(crossSigningVerified = signed, locallyVerified = locallyTrusted)
    }

    /** Signs one of this user's devices with the self-signing key and publishes the signature. */
    suspend fun trustDevice(deviceId: String) = withContext(coroutineDispatchers.crypto) {
        val device = cryptoStore.getUserDevice(myUserId, deviceId) ?: throw IllegalArgumentException("Unknown device $deviceId")
        val signature = crossSigningOlm.signObject(CrossSigningOlm.KeyType.SELF, CryptoJson.canonical(device.signalableJSONDictionary()))
        val signed = device.signalableJSONDictionary() + ("signatures" to mapOf(myUserId to mapOf("ed25519:${signature["key"]}" to signature["signature"])))
        uploadSignaturesTask.execute(mapOf(myUserId to mapOf(deviceId to signed)))
        cryptoStore.setDeviceTrust(myUserId, deviceId, true, device.trustLevel?.locallyVerified)
    }

    /** Signs another user's master key with the user-signing key and publishes the signature. */
    suspend fun trustUser(otherUserId: String) = withContext(coroutineDispatchers.crypto) {
        val master = cryptoStore.getCrossSigningInfo(otherUserId)?.masterKey() ?: throw IllegalArgumentException("$otherUserId has no master key")
        val signature = crossSigningOlm.signObject(CrossSigningOlm.KeyType.USER, CryptoJson.canonical(master.signalableJSONDictionary()))
        val signedKey = master.addSignatureAndCopy(myUserId, signature["key"]!!, signature["signature"]!!)
        uploadSignaturesTask.execute(mapOf(otherUserId to mapOf(master.unpaddedBase64PublicKey!! to
                (signedKey.signalableJSONDictionary() + ("signatures" to mapOf(myUserId to signedKey.signatures!![myUserId]))))))
        cryptoStore.storeData(UserDataToStore(userIdentities = mutableMapOf(otherUserId to
                UserIdentity(signedKey, cryptoStore.getCrossSigningInfo(otherUserId)?.selfSigningKey(), null))))
        updateTrust(listOf(otherUserId))
    }

    override fun onUsersDeviceUpdate(userIds: List<String>) {
        cryptoCoroutineScope.launch(coroutineDispatchers.crypto) { updateTrust(userIds) }
    }

    /** Works out again the trust of these users and of their devices, and stores it. */
    fun updateTrust(userIds: List<String>) {
        userIds.distinct().forEach { otherUserId ->
            val trusted = checkUserTrust(otherUserId)
            if (otherUserId != myUserId && cryptoStore.getCrossSigningInfo(otherUserId) != null) cryptoStore.setUserKeysAsTrusted(otherUserId, trusted)
            cryptoStore.getUserDeviceList(otherUserId)?.forEach { device ->
                val level = checkDeviceTrust(otherUserId, device.deviceId, device.trustLevel?.locallyVerified)
                if (level.crossSigningVerified != device.trustLevel?.crossSigningVerified) {
                    cryptoStore.setDeviceTrust(otherUserId, device.deviceId, level.crossSigningVerified == true, device.trustLevel?.locallyVerified)
                }
            }
        }
    }

    /** Whether signable carries a valid signature by signer (a cross-signing key of the signer's user). */
    private fun isSigned(signable: Map<String, Any>?, signatures: Map<String, Map<String, String>>?, signer: CryptoCrossSigningKey): Boolean {
        val publicKey = signer.unpaddedBase64PublicKey ?: return false
        val signature = signatures?.get(signer.userId)?.get("ed25519:$publicKey") ?: return false
        return try {
            crossSigningOlm.olmUtility.verifyEd25519Signature(signature, publicKey, CryptoJson.canonical(signable ?: return false))
            true
        } catch (failure: Throwable) {
            false
        }
    }
}

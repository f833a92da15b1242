/*
 * Under one mutex, handle splits the given devices into those that already have an olm session and
 * those that don't. For the second group it claims signed curve25519 one-time keys in a single
 * request. It then hands each claimed key to verifyKeyAndStartSession, which checks the device's
 * signature before opening an outbound session. All outcomes land in one MXUsersDevicesMap keyed
 * by user and device, where sessionId stays null for a device left without a session.
 */
package org.gallarel.android.sdk.internal.crypto.actions

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.crypto.model.CryptoDeviceInfo
import org.gallarel.android.sdk.api.session.crypto.model.MXUsersDevicesMap
import org.gallarel.android.sdk.internal.crypto.MXOlmDevice
import org.gallarel.android.sdk.internal.crypto.model.MXKey
import org.gallarel.android.sdk.internal.crypto.model.MXOlmSessionResult
import org.gallarel.android.sdk.internal.crypto.tasks.`ClaimOneTimeKeysForUsersDeviceTask$Params`
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultClaimOneTimeKeysForUsersDevice
import timber.log.Timber

/**
 * Makes sure there is an olm session with each given device: for those without one, claims a
 * one-time key from the server, checks the device's signature on it, and starts a session.
 */
internal class EnsureOlmSessionsForDevicesAction(
        private val olmDevice: MXOlmDevice,
        private val coroutineDispatchers: MatrixCoroutineDispatchers,
        private val oneTimeKeysForUsersDeviceTask: DefaultClaimOneTimeKeysForUsersDevice
) {
    /**
     * The mutex is held for the whole of handle, including the network claim. A slow claim
     * therefore delays every other caller on this instance.
     */
    private val ensureMutex = Mutex()

    /** devicesByUser: user id to devices; force makes new sessions even where one exists. */
    suspend fun handle(devicesByUser: Map<String, List<CryptoDeviceInfo>>, force: Boolean = false): MXUsersDevicesMap<MXOlmSessionResult> =
            ensureMutex.withLock {
                val results = MXUsersDevicesMap<MXOlmSessionResult>()
                val devicesWithoutSession = ArrayList<CryptoDeviceInfo>()
                for ((userId, devices) in devicesByUser) {
                    for (device in devices) {
                        // A device with no identity key is skipped entirely: it gets no entry in
                        // results and no key claim.
                        val identityKey = device.identityKey() ?: continue
                        // With force, any existing session is ignored. The device is claimed for,
                        // and its result starts with a null sessionId.
                        val sessionId = if (force) null else olmDevice.getSessionId(identityKey)
                        if (sessionId == null) devicesWithoutSession.add(device)
                        // Every device with an identity key gets its entry here. Later steps only
                        // fill in sessionId for devices that had none.
                        results.setObject(userId, device.deviceId, MXOlmSessionResult(device, sessionId))
                    }
                }
                // When every device already has a session, no claim request is made.
                if (devicesWithoutSession.isEmpty()) return@withLock results

                // The request maps user id to device id to key type. For example, devices A and B
                // of @u give {@u: {A: KEY_SIGNED_CURVE_25519_TYPE, B:
                // KEY_SIGNED_CURVE_25519_TYPE}}.
                val keyTypes = HashMap<String, HashMap<String, String>>()
                devicesWithoutSession.forEach {
                    keyTypes.getOrPut(it.userId) { HashMap() }[it.deviceId] = MXKey.KEY_SIGNED_CURVE_25519_TYPE
                }
                // A failed claim is logged and not rethrown. The caller gets results in which the
                // unclaimed devices have null sessionIds, rather than an exception.
                val oneTimeKeys = try {
                    oneTimeKeysForUsersDeviceTask.execute(`ClaimOneTimeKeysForUsersDeviceTask$Params`(keyTypes))
                } catch (failure: Throwable) {
                    Timber.e(failure, "## ensureOlmSessionsForDevices() : claim failed")
                    return@withLock results
                }
                for (device in devicesWithoutSession) {
                    val oneTimeKey = oneTimeKeys.getObject(device.userId, device.deviceId)
                    // This covers both a device the server returned no key for (null type) and a
                    // key of another type. Either way the device keeps a null sessionId.
                    if (oneTimeKey?.type != MXKey.KEY_SIGNED_CURVE_25519_TYPE) {
                        Timber.w("## ensureOlmSessionsForDevices() : no one-time key for ${device.userId}|${device.deviceId}")
                        continue
                    }
                    // The result entry was created in the first loop. A null from
                    // verifyKeyAndStartSession leaves its sessionId null.
                    results.getObject(device.userId, device.deviceId)?.sessionId = verifyKeyAndStartSession(oneTimeKey, device)
                }
                results
            }

    /**
     * Returns the new outbound session id. Returns null when the key has no signature for the
     * device, the device has no fingerprint, or verification or session creation throws.
     */
    private fun verifyKeyAndStartSession(oneTimeKey: MXKey, deviceInfo: CryptoDeviceInfo): String? {
        // The key id is "ed25519:" plus the device id. For example, device ABCDEF is looked up as
        // "ed25519:ABCDEF" among the user's signatures on the key.
        val signKeyId = "ed25519:" + deviceInfo.deviceId
        val signature = oneTimeKey.signatureForUserId(deviceInfo.userId, signKeyId)
        val fingerprint = deviceInfo.fingerprint()
        if (signature == null || fingerprint == null) {
            Timber.e("## verifyKeyAndStartSession() : unsigned one-time key")
            return null
        }
        return try {
            // Any exception from this call or the next ends in the catch and yields null. A
            // session is only created if verifySignature returns without throwing.
            olmDevice.verifySignature(fingerprint, oneTimeKey.signalableJSONDictionary(), signature)
            // The !! holds because handle only collects devices whose identityKey() is non-null.
            olmDevice.createOutboundSession(deviceInfo.identityKey()!!, oneTimeKey.value)
        } catch (e: Exception) {
            Timber.e(e, "## verifyKeyAndStartSession() : bad signature on the one-time key of ${deviceInfo.deviceId}")
            null
        }
    }
}

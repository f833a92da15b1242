package org.gallarel.android.sdk.internal.crypto

import org.gallarel.android.sdk.internal.crypto.model.MXKey
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultUploadKeysTask
import org.gallarel.android.sdk.internal.platform.SharedPreferencesKeyValueStoreFactory
import timber.log.Timber

/**
 * Keeps enough signed one-time keys (and a fallback key) on the server for others to start olm
 * sessions with this device: half of what the account can hold.
 */
internal class OneTimeKeysUploader(
        private val olmDevice: MXOlmDevice,
        private val objectSigner: ObjectSigner,
        private val uploadKeysTask: DefaultUploadKeysTask,
        private val keyValueStoreFactory: SharedPreferencesKeyValueStoreFactory
) {
    /** The count of this device's one-time keys on the server, from the last sync or upload. */
    private var oneTimeKeyCount: Int? = null

    private val storage by lazy { keyValueStoreFactory.create("OneTimeKeysUploader_" + olmDevice.deviceCurve25519Key?.replace('/', '_')) }

    /**
     * When this device's fallback key was last published, kept across restarts: 0 before the
     * first one and after a sync says it was used, and a new one is published then.
     */
    private var lastFallbackKeyPublishTime: Long
        get() = storage.getLong(KEY_LAST_FALLBACK_KEY_PUBLISH_TIME, 0L)
        set(value) = storage.edit().putLong(KEY_LAST_FALLBACK_KEY_PUBLISH_TIME, value).apply()

    fun updateOneTimeKeyCount(currentCount: Int) {
        oneTimeKeyCount = currentCount
    }

    fun needsNewFallback() {
        lastFallbackKeyPublishTime = 0L
    }

    /** Uploads new one-time keys when the server holds fewer than the target. */
    suspend fun maybeUploadOneTimeKeys() {
        val maxKeys = olmDevice.getMaxNumberOfOneTimeKeys().toInt()
        val keyLimit = maxKeys / 2
        val serverCount = oneTimeKeyCount ?: fetchOneTimeKeyCount()
        val fallbackKey = if (lastFallbackKeyPublishTime == 0L) {
            // A key made before an upload that failed is still unpublished: it is sent again.
            olmDevice.generateFallbackKeyIfNeeded()
            signedKeys(olmDevice.getFallbackKey(), fallback = true)
        } else {
            null
        }
        if (serverCount >= keyLimit && fallbackKey == null) return
        val toGenerate = (keyLimit - serverCount).coerceIn(0, keyLimit)
        if (toGenerate > 0) olmDevice.generateOneTimeKeys(toGenerate)
        val oneTimeKeys = signedKeys(olmDevice.getOneTimeKeys(), fallback = false)
        val response = uploadKeysTask.execute(DefaultUploadKeysTask.Params(null, oneTimeKeys, fallbackKey))
        oneTimeKeyCount = response.oneTimeKeyCounts?.get(MXKey.KEY_SIGNED_CURVE_25519_TYPE) ?: 0
        olmDevice.markKeysAsPublished()
        if (fallbackKey != null) lastFallbackKeyPublishTime = System.currentTimeMillis()
        Timber.v("## maybeUploadOneTimeKeys() : $toGenerate keys uploaded, $oneTimeKeyCount on the server")
    }

    private suspend fun fetchOneTimeKeyCount(): Int {
        val response = uploadKeysTask.execute(DefaultUploadKeysTask.Params(null, null, null))
        return response.oneTimeKeyCounts?.get(MXKey.KEY_SIGNED_CURVE_25519_TYPE) ?: 0
    }

    /** "signed_curve25519:<id>" to {key, signatures} for each curve25519 key. */
    private fun signedKeys(keys: Map<String, Map<String, String>>?, fallback: Boolean): Map<String, Any>? {
        val curveKeys = keys?.get("curve25519")?.takeIf { it.isNotEmpty() } ?: return null
        return curveKeys.entries.associate { (keyId, value) ->
            val keyObject = HashMap<String, Any>()
            keyObject["key"] = value
            if (fallback) keyObject["fallback"] = true
            val signatures = objectSigner.signObject(CryptoJson.canonical(keyObject))
            keyObject["signatures"] = signatures
            "${MXKey.KEY_SIGNED_CURVE_25519_TYPE}:$keyId" to keyObject
        }
    }

    private companion object {
        const val KEY_LAST_FALLBACK_KEY_PUBLISH_TIME = "last_fallback_key_publish_time"
    }
}

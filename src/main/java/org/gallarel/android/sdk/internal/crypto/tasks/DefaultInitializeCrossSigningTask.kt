/*
 * Creates three signing key pairs from fresh seeds and chains their signatures: this device signs
 * the master key, and the master key signs the other two. It then publishes the keys, and
 * afterwards publishes a signature over this device made with the self-signing key. The seeds
 * leave the method only inside the Result, as unpadded base64. The three OlmPkSigning objects are
 * released in finally on every exit, and a failure in either upload ends the call before a Result
 * is built.
 */
package org.gallarel.android.sdk.internal.crypto.tasks

import dagger.Lazy
import org.gallarel.android.sdk.api.auth.UIABaseAuth
import org.gallarel.android.sdk.api.auth.UserInteractiveAuthInterceptor
import org.gallarel.android.sdk.api.session.crypto.crosssigning.CryptoCrossSigningKey
import org.gallarel.android.sdk.api.session.crypto.crosssigning.KeyUsage
import org.gallarel.android.sdk.api.session.crypto.crosssigning.MXCrossSigningInfo
import org.gallarel.android.sdk.api.session.crypto.crosssigning.PrivateKeysInfo
import org.gallarel.android.sdk.internal.crypto.CryptoJson
import org.gallarel.android.sdk.internal.crypto.MXOlmDevice
import org.gallarel.android.sdk.internal.crypto.MyDeviceInfoHolder
import org.gallarel.olm.OlmPkSigning
import java.util.Base64

/**
 * Sets up cross-signing for this user: makes the master key (signed by this device), the
 * self-signing and user-signing keys (signed by the master key), publishes them, and signs this
 * device with the self-signing key. The private keys are returned for the caller to keep.
 */
internal class DefaultInitializeCrossSigningTask(
        private val userId: String,
        private val olmDevice: MXOlmDevice,
        private val myDeviceInfoHolder: Lazy<MyDeviceInfoHolder>,
        private val uploadSigningKeysTask: DefaultUploadSigningKeysTask,
        private val uploadSignaturesTask: DefaultUploadSignaturesTask
) {
    /**
     * Both values go only to the signing-key upload, as its userAuthParam and its interceptor.
     */
    data class Params(
            val interactiveAuthInterceptor: UserInteractiveAuthInterceptor?,
            val authParams: UIABaseAuth? = null
    )

    /**
     * privateKeys holds the three seeds. crossSigningInfo lists the keys in master, self-signing,
     * user-signing order and is marked wasTrustedOnce.
     */
    data class Result(val privateKeys: PrivateKeysInfo, val crossSigningInfo: MXCrossSigningInfo)

    suspend fun execute(params: Params): Result {
        /**
         * The device is read once through the Dagger Lazy. It serves both as the master key's
         * signer and as the object signed at the end.
         */
        val device = myDeviceInfoHolder.get().myDevice
        /**
         * All three signers are created before try, so finally can release each one even if a
         * later step throws.
         */
        val master = OlmPkSigning()
        val selfSigning = OlmPkSigning()
        val userSigning = OlmPkSigning()
        try {
            // This seed is what the Result returns as the master private key. initWithSeed gives
            // the matching public key, which serves below both as key and as signer key id.
            val masterSeed = OlmPkSigning.generateSeed()
            val masterPublic = master.initWithSeed(masterSeed)
            // The master key's signer key id is the device id, and olmDevice.signMessage makes the
            // signature.
            val masterKey = signed(CryptoCrossSigningKey.Builder(userId, KeyUsage.MASTER).key(masterPublic).build(), device.deviceId) {
                // A null signature stops the whole setup here, before anything is uploaded.
                olmDevice.signMessage(it) ?: throw IllegalStateException("This device cannot sign")
            }
            val selfSeed = OlmPkSigning.generateSeed()
            // Master signs the self-signing key, with the master public key as signer key id; the
            // user-signing key below is signed the same way.
            val selfKey = signed(CryptoCrossSigningKey.Builder(userId, KeyUsage.SELF_SIGNING).key(selfSigning.initWithSeed(selfSeed)).build(), masterPublic) {
                master.sign(it)
            }
            val userSeed = OlmPkSigning.generateSeed()
            val userKey = signed(CryptoCrossSigningKey.Builder(userId, KeyUsage.USER_SIGNING).key(userSigning.initWithSeed(userSeed)).build(), masterPublic) {
                master.sign(it)
            }
            // The keys are published before the device signature, which names the self-signing key
            // by its public key.
            uploadSigningKeysTask.execute(DefaultUploadSigningKeysTask.Params(
                    masterKey = masterKey.toRest(),
                    selfSignedKey = selfKey.toRest(),
                    userSignedKey = userKey.toRest(),
                    userAuthParam = params.authParams,
                    userInteractiveAuthInterceptor = params.interactiveAuthInterceptor
            ))

            // This device, signed by the self-signing key: others trusting the user trust it.
            val deviceSignature = selfSigning.sign(CryptoJson.canonical(device.signalableJSONDictionary()))
            // The signature covers the canonical dictionary; + then adds a signatures entry,
            // replacing any that the dictionary already had. The shape is user id to "ed25519:"
            // plus the self-signing public key to the signature.
            val signedDevice = device.signalableJSONDictionary() + ("signatures" to mapOf(userId to mapOf("ed25519:${selfKey.unpaddedBase64PublicKey}" to deviceSignature)))
            // DefaultUploadSignaturesTask throws when the reply lists any failure, so a refused
            // device signature ends the call after the keys are already published.
            uploadSignaturesTask.execute(mapOf(userId to mapOf(device.deviceId to signedDevice)))

            // The seeds are encoded without padding.
            val encoder = Base64.getEncoder().withoutPadding()
            return Result(
                    PrivateKeysInfo(master = encoder.encodeToString(masterSeed), selfSigned = encoder.encodeToString(selfSeed), user = encoder.encodeToString(userSeed)),
                    MXCrossSigningInfo(userId, listOf(masterKey, selfKey, userKey), wasTrustedOnce = true)
            )
        } finally {
            // Runs on both return and throw; on return, the Result's strings have already been
            // encoded.
            master.release()
            selfSigning.release()
            userSigning.release()
        }
    }

    /**
     * Signs the canonical JSON of the key's signable dictionary through the given function. It
     * adds the signature under this user id and signerKeyId via addSignatureAndCopy, and the
     * caller chooses the signer by choosing sign.
     */
    private fun signed(key: CryptoCrossSigningKey, signerKeyId: String, sign: (String) -> String): CryptoCrossSigningKey =
            key.addSignatureAndCopy(userId, signerKeyId, sign(CryptoJson.canonical(key.signalableJSONDictionary())))

    /**
     * The upload form of a key: its signable dictionary plus its signatures, or an empty map when
     * it has none.
     */
    private fun CryptoCrossSigningKey.toRest(): Map<String, Any> = signalableJSONDictionary() + ("signatures" to signatures.orEmpty())
}

/*
 * Sets up recovery in a fixed order. Cross-signing comes first, and it is skipped only when
 * already set up with all private keys known, outside a hard reset. Then comes a new default
 * storage key, then the cross-signing private keys stored under it, then the backup key stored
 * under it. Progress messages go to the optional listener. CROSS_SIGNING_ONLY stops after the
 * first part and returns null.
 */
package im.vector.app.features.crypto.recover

import androidx.annotation.StringRes
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.crypto.keysbackup.SharedKeyBackupPreference
import im.voyage.app.R
import org.gallarel.android.sdk.api.auth.UserInteractiveAuthInterceptor
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.securestorage.SharedSecretStorageService
import org.gallarel.android.sdk.internal.crypto.AndroidCryptoService
import org.gallarel.android.sdk.internal.crypto.SecretShareManager
import org.gallarel.android.sdk.internal.crypto.keysbackup.RecoveryKey
import java.util.Base64
import javax.inject.Inject

/**
 * Sets up the user's recovery: cross-signing when this device cannot sign yet (or on a reset), a
 * new default secret storage key (from the security phrase when given), the cross-signing private
 * keys kept under it, and the key backup's key too, the backup being made when there is none and
 * one is wanted.
 */
class BootstrapCrossSigningTask @Inject constructor(
        private val session: Session,
        private val stringProvider: StringProvider,
        private val sharedKeyBackupPreference: SharedKeyBackupPreference,
) {
    /**
     * userInteractiveAuthInterceptor answers the server when initializing cross-signing needs
     * authentication. passphrase is passed on to the storage key generation.
     */
    data class Params(
            val userInteractiveAuthInterceptor: UserInteractiveAuthInterceptor,
            val progressListener: ((String) -> Unit)? = null,
            val passphrase: String? = null,
            val setupMode: SetupMode,
    )

    /** Returns the new storage key, or null when only cross-signing was asked for. */
    suspend fun execute(params: Params): SharedSecretStorageService.KeyCreationInfo? {
        /**
         * With a null listener the string is never looked up.
         */
        fun progress(@StringRes resId: Int) = params.progressListener?.invoke(stringProvider.getString(resId))
        /**
         * Throws ClassCastException if the crypto service is not an AndroidCryptoService.
         */
        val crossSigning = (session.cryptoService() as AndroidCryptoService).crossSigningService()
        /**
         * Cross-signing is initialized when in HARD_RESET mode, when it is not yet initialized, or
         * when a private key is missing here. It comes first so that its private keys can be read
         * further down.
         */
        if (params.setupMode == SetupMode.HARD_RESET || !crossSigning.isCrossSigningInitialized() || !crossSigning.allPrivateKeysKnown()) {
            progress(R.string.bootstrap_crosssigning_progress_initializing)
            crossSigning.initializeCrossSigning(params.userInteractiveAuthInterceptor)
        }
        if (params.setupMode == SetupMode.CROSS_SIGNING_ONLY) return null

        progress(R.string.bootstrap_crosssigning_progress_save)
        val secretStorage = session.sharedSecretStorageService()
        /**
         * Each run makes a new key and makes it the default, so later reads go through this key.
         */
        val keyInfo = secretStorage.generateKey("ssss_key", params.passphrase)
        secretStorage.setDefaultKey(keyInfo.keyId)
        /**
         * Used for every secret stored below, so each one is encrypted under the new key only.
         */
        val keys = mapOf(keyInfo.keyId to keyInfo.privateKey)
        /**
         * Only the keys that are present are stored. A null result stores none of them.
         */
        crossSigning.getCrossSigningPrivateKeys()?.let { privateKeys ->
            privateKeys.master?.let { secretStorage.storeSecret(SecretShareManager.MASTER_KEY_SSSS_NAME, it, keys) }
            privateKeys.selfSigned?.let { secretStorage.storeSecret(SecretShareManager.SELF_SIGNING_KEY_SSSS_NAME, it, keys) }
            privateKeys.user?.let { secretStorage.storeSecret(SecretShareManager.USER_SIGNING_KEY_SSSS_NAME, it, keys) }
        }

        val keysBackup = session.cryptoService().keysBackupService()
        val version = keysBackup.getCurrentVersion()?.get("version") as? String
        val saved = keysBackup.getKeyBackupRecoveryKeyInfo()
        /**
         * With an existing backup and no hard reset, only a saved recovery key of the same version
         * is reused, and no new backup is made even if one is wanted. With no backup or on a hard
         * reset, a new version is created only when a backup is wanted.
         */
        val backupRecoveryKey = when {
            version != null && params.setupMode != SetupMode.HARD_RESET -> saved?.takeIf { it.version == version }?.recoveryKey
            sharedKeyBackupPreference.isKeyBackupWanted -> {
                progress(R.string.bootstrap_crosssigning_progress_key_backup)
                keysBackup.createKeysBackupVersion(keysBackup.prepareKeysBackupVersion(null))
                keysBackup.getKeyBackupRecoveryKeyInfo()?.recoveryKey
            }
            else -> null
        }
        /**
         * The recovery key is decoded to its private key bytes and stored as Base64 without
         * padding. When no key was found, no backup secret is written.
         */
        backupRecoveryKey?.let { RecoveryKey.extractCurveKeyFromRecoveryKey(it) }?.let {
            secretStorage.storeSecret(SecretShareManager.KEYBACKUP_SECRET_SSSS_NAME, Base64.getEncoder().withoutPadding().encodeToString(it), keys)
        }
        return keyInfo
    }
}

/*
 * Builds a Crypto_metadata value from fourteen column values given in table order. Its Function14
 * type matches the mapper parameter of SelectFirstCursorMapper, so it can turn each row that class
 * reads into a Crypto_metadata.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import kotlin.jvm.functions.Function14

internal object CryptoMetadataRowFactory : Function14<String, String?, String?, String?, Long, Long, Long, String?, Long, String?, String?, String?, String?, String?, Crypto_metadata> {
    /**
     * Arguments reach the Crypto_metadata constructor by position only. Reordering either list can
     * silently swap fields of the same type and still compile, for example two neighbouring
     * String? keys or two of the Long columns.
     */
    override fun invoke(
        userId: String,
        deviceId: String?,
        deviceCurve25519Key: String?,
        deviceEd25519Key: String?,
        backupVersionLong: Long,
        globalBlacklistUnverifiedDevicesLong: Long,
        keysBackupLastActiveTimeStamp: Long,
        olmAccountData: String?,
        deviceKeysSentToServerLong: Long,
        xSignMasterPrivateKey: String?,
        xSignUserPrivateKey: String?,
        xSignSelfSignedPrivateKey: String?,
        keyBackupRecoveryKey: String?,
        keyBackupRecoveryKeyVersion: String?,
    ): Crypto_metadata = Crypto_metadata(
        userId, deviceId, deviceCurve25519Key, deviceEd25519Key, backupVersionLong, globalBlacklistUnverifiedDevicesLong,
        keysBackupLastActiveTimeStamp, olmAccountData, deviceKeysSentToServerLong, xSignMasterPrivateKey, xSignUserPrivateKey,
        xSignSelfSignedPrivateKey, keyBackupRecoveryKey, keyBackupRecoveryKeyVersion,
    )
}

package org.gallarel.android.sdk.internal.crypto

import org.gallarel.android.sdk.api.session.crypto.model.ImportRoomKeysResult
import org.gallarel.android.sdk.api.session.crypto.model.MegolmSessionData
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore
import timber.log.Timber

/**
 * Imports exported megolm sessions (a key file, or the key backup) into the olm device; keys
 * that come from the backup are marked as backed up so they are not sent back to it.
 */
internal class MegolmSessionDataImporter(
        private val olmDevice: MXOlmDevice,
        private val roomDecryptorProvider: RoomDecryptorProvider,
        private val outgoingKeyRequestManager: OutgoingKeyRequestManager,
        private val cryptoStore: IMXCryptoStore
) {
    fun handle(megolmSessionsData: List<MegolmSessionData>, fromBackup: Boolean): ImportRoomKeysResult {
        val imported = olmDevice.importInboundGroupSessions(megolmSessionsData)
        // An imported key answers the requests this device made for it.
        imported.forEach { outgoingKeyRequestManager.onRoomKeyImported(it.roomId, it.senderKey, it.safeSessionId) }
        if (fromBackup && imported.isNotEmpty()) {
            cryptoStore.markBackupDoneForInboundGroupSessions(imported)
        }
        Timber.v("## importRoomKeys : ${imported.size} of ${megolmSessionsData.size} keys imported")
        return ImportRoomKeysResult(megolmSessionsData.size, imported.size)
    }
}

/*
 * Declares the persistence operations of the end-to-end crypto layer without implementing them:
 * the olm account, users' devices and their tracking status, cross-signing keys and trust,
 * per-room encryption settings, olm and megolm sessions, received key bundles and accepted
 * invites, key backup state, and outgoing key requests with audit records. Three nested data
 * classes carry results back to callers. Reads take two shapes: one-shot getters, and methods that
 * return a kotlinx Flow of values for the caller to collect. Several getters return concrete
 * mutable collections such as LinkedHashMap, ArrayList and HashSet.
 */
package org.gallarel.android.sdk.internal.crypto.store

import kotlinx.coroutines.flow.Flow
import org.gallarel.android.sdk.api.session.crypto.GlobalCryptoConfig
import org.gallarel.android.sdk.api.session.crypto.OutgoingKeyRequest
import org.gallarel.android.sdk.api.session.crypto.OutgoingRoomKeyRequestState
import org.gallarel.android.sdk.api.session.crypto.crosssigning.MXCrossSigningInfo
import org.gallarel.android.sdk.api.session.crypto.crosssigning.PrivateKeysInfo
import org.gallarel.android.sdk.api.session.crypto.keysbackup.KeysBackupData
import org.gallarel.android.sdk.api.session.crypto.keysbackup.SavedKeyBackupKeyInfo
import org.gallarel.android.sdk.api.session.crypto.model.CryptoDeviceInfo
import org.gallarel.android.sdk.api.session.crypto.model.DeviceInfo
import org.gallarel.android.sdk.api.session.crypto.model.MXUsersDevicesMap
import org.gallarel.android.sdk.api.session.crypto.model.RoomKeyRequestBody
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.content.RoomKeyWithHeldContent
import org.gallarel.android.sdk.api.session.events.model.content.WithHeldCode
import org.gallarel.android.sdk.api.util.Optional
import org.gallarel.android.sdk.internal.crypto.model.MXInboundMegolmSessionWrapper
import org.gallarel.android.sdk.internal.crypto.model.OlmSessionWrapper
import org.gallarel.android.sdk.internal.crypto.model.OutboundGroupSessionWrapper
import org.gallarel.android.sdk.internal.crypto.store.db.CryptoStoreAggregator
import org.gallarel.olm.OlmAccount
import org.gallarel.olm.OlmOutboundGroupSession

/** The end-to-end encryption store: account, devices, sessions, key requests, backup and trust. */
internal interface IMXCryptoStore {
    /** A room key bundle received from another user, kept until it can be used. */
    data class ReceivedBundle(val roomId: String, val senderUserId: String, val sessionId: String?, val senderKey: String?)

    /** An invite accepted at [timestamp], remembered to ask the [inviter] for the room's history. */
    data class InviteAccepted(val roomId: String, val inviter: String, val timestamp: Long)

    /** Whether a session was shared with a device, and from which chain index. */
    data class SharedSessionResult(val found: Boolean, val chainIndex: Int?)

    fun open()
    fun close()

    fun getDeviceId(): String?
    fun getOrCreateOlmAccount(): OlmAccount
    /**
     * Passes the account to block, and the call's result has the block's type T, so a value
     * computed from the account can be returned to the caller.
     */
    fun <T> doWithOlmAccount(block: (OlmAccount) -> T): T
    /**
     * Takes no argument, so the account it persists is the one the store already holds.
     */
    fun saveOlmAccount()
    fun areDeviceKeysUploaded(): Boolean
    /**
     * Takes no value, so it can set the uploaded mark but cannot clear it.
     */
    fun setDeviceKeysUploaded()

    // Devices and tracking
    fun getUserDevice(userId: String, deviceId: String): CryptoDeviceInfo?
    fun getUserDevices(userId: String): LinkedHashMap<String, CryptoDeviceInfo>?
    fun getUserDeviceList(userId: String): ArrayList<CryptoDeviceInfo>?
    fun deviceWithIdentityKey(identityKey: String): CryptoDeviceInfo?
    fun deviceWithIdentityKey(userId: String, deviceId: String?): CryptoDeviceInfo?
    fun storeUserDevices(userId: String, devicesKeyValueMap: LinkedHashMap<String, CryptoDeviceInfo>?)
    /**
     * crossSignedVerified is required but locallyVerified is nullable, so a caller may pass null
     * for the local part.
     */
    fun setDeviceTrust(userId: String, deviceId: String, crossSignedVerified: Boolean, locallyVerified: Boolean?)
    /**
     * CrossSigningSqlStore has a method of the same shape. It writes the flag to both trust
     * columns of the user's key_info rows and, when the flag is true, marks the user as verified
     * once.
     */
    fun setUserKeysAsTrusted(userId: String, trusted: Boolean)
    /**
     * A tracking status is a plain Int per user id; the bulk getter and saver below use a
     * LinkedHashMap of user id to that Int, and the saver accepts null.
     */
    fun getDeviceTrackingStatus(userId: String): Int
    fun getDeviceTrackingStatuses(): LinkedHashMap<String, Int>
    fun saveDeviceTrackingStatuses(deviceTrackingStatuses: LinkedHashMap<String, Int>?)
    /**
     * Returns an ArrayList, while saveMyDevicesInfo accepts any List; these DeviceInfo values are
     * the kind that MyDeviceLastSeenInfoEntityMapper converts to and from rows.
     */
    fun getMyDevicesInfo(): ArrayList<DeviceInfo>
    fun saveMyDevicesInfo(info: List<DeviceInfo>)
    fun getDeviceListFlow(userId: String): Flow<List<CryptoDeviceInfo>>
    /**
     * With several user ids, each emission is a single flat list holding the devices of all of
     * them.
     */
    fun getDeviceListFlow(userIds: List<String>): Flow<List<CryptoDeviceInfo>>
    fun getMyDevicesInfoFlow(): Flow<List<DeviceInfo>>
    /**
     * Batch write of a CryptoStoreAggregator, which holds two room-id maps: one for the
     * share-history flag and one for the encrypt-for-invited flag. Its isEmpty lets a caller skip
     * the write when neither map has entries.
     */
    fun storeData(cryptoStoreAggregator: CryptoStoreAggregator)
    /**
     * Batch write of several users' devices, as user id to device id to CryptoDeviceInfo, together
     * with their identities; the argument is nullable.
     */
    fun storeData(userDataToStore: UserDataToStore?)

    // Cross-signing
    fun getMyCrossSigningInfo(): MXCrossSigningInfo?
    fun setMyCrossSigningInfo(info: MXCrossSigningInfo?)
    fun getCrossSigningInfo(userId: String): MXCrossSigningInfo?
    fun getCrossSigningInfoFlow(userId: String): Flow<Optional<MXCrossSigningInfo>>
    fun getCrossSigningInfoUserIds(): List<String>
    fun getCrossSigningPrivateKeys(): PrivateKeysInfo?
    fun getCrossSigningPrivateKeysFlow(): Flow<Optional<PrivateKeysInfo>>
    /**
     * Stores three private keys in one call, each of them nullable. storeMSKPrivateKey,
     * storeSSKPrivateKey and storeUSKPrivateKey set them one at a time, as CryptoMetadataSqlStore
     * does with its own three writers.
     */
    fun storePrivateKeysInfo(mskPrivateKey: String?, uskPrivateKey: String?, sskPrivateKey: String?)
    fun storeMSKPrivateKey(key: String?)
    fun storeSSKPrivateKey(key: String?)
    fun storeUSKPrivateKey(key: String?)
    /**
     * Takes no user id, unlike CrossSigningSqlStore.markMasterKeyAsLocallyTrusted, which is given
     * the user explicitly.
     */
    fun markMyMasterKeyAsLocallyTrusted()
    /**
     * The callback receives a Map<String, Boolean> and returns Unit, so it can only read the map
     * or act through side effects.
     */
    fun updateUsersTrust(check: (Map<String, Boolean>) -> Unit)
    /**
     * Accepts a null master key here, while CrossSigningSqlStore.pinMasterKey requires a non-null
     * one.
     */
    fun pinMasterKey(userId: String, masterKey: String?)
    fun getPinnedMasterKey(userId: String): String?

    // Rooms
    fun getRoomAlgorithm(roomId: String): String?
    fun storeRoomAlgorithm(roomId: String, algorithm: String?)
    fun roomWasOnceEncrypted(roomId: String): Boolean
    fun shouldEncryptForInvitedMembers(roomId: String): Boolean
    fun setShouldEncryptForInvitedMembers(roomId: String, encrypt: Boolean)
    fun shouldShareHistory(roomId: String): Boolean
    fun setShouldShareHistory(roomId: String, shouldShareHistory: Boolean)
    /**
     * Blocking unverified devices has a global flag and a per-room flag;
     * blockUnverifiedDevicesInRoom writes the per-room one, and getBlockUnverifiedDevicesFlow
     * observes it.
     */
    fun getGlobalBlacklistUnverifiedDevices(): Boolean
    fun setGlobalBlacklistUnverifiedDevices(block: Boolean)
    fun getBlockUnverifiedDevices(roomId: String): Boolean
    fun getBlockUnverifiedDevicesFlow(roomId: String): Flow<Boolean>
    fun blockUnverifiedDevicesInRoom(roomId: String, newValue: Boolean)
    fun getGlobalCryptoConfigFlow(): Flow<GlobalCryptoConfig>
    fun isKeyGossipingEnabled(): Boolean

    // Olm sessions
    fun storeSession(olmSessionWrapper: OlmSessionWrapper?, deviceKey: String)
    /**
     * An olm session is looked up by its session id and the device key together.
     */
    fun getDeviceSession(sessionId: String, deviceKey: String): OlmSessionWrapper?
    fun getDeviceSessionIds(deviceKey: String): ArrayList<String>?
    fun getLastUsedSessionId(deviceKey: String): String?

    // Megolm sessions
    fun storeInboundGroupSessions(sessions: List<MXInboundMegolmSessionWrapper>?)
    /**
     * Inbound megolm sessions are addressed by session id plus sender key, the same pair that
     * OlmInboundGroupSessionEntity.createPrimaryKey joins as "sessionId|senderKey".
     */
    fun getInboundGroupSession(sessionId: String, senderKey: String): MXInboundMegolmSessionWrapper?
    fun getInboundGroupSessions(): ArrayList<MXInboundMegolmSessionWrapper>
    fun getInboundGroupSessions(roomId: String): ArrayList<MXInboundMegolmSessionWrapper>
    fun getInboundGroupSessionKeys(): HashSet<String>
    fun removeInboundGroupSession(sessionId: String, senderKey: String)
    /**
     * Backup bookkeeping works as a group: count the sessions (all of them, or with onlyBackedUp
     * only the backed-up ones), list those still to back up, mark a batch as done, and reset the
     * markers.
     */
    fun inboundGroupSessionsCount(onlyBackedUp: Boolean): Int
    fun inboundGroupSessionsToBackup(): ArrayList<MXInboundMegolmSessionWrapper>
    fun markBackupDoneForInboundGroupSessions(olmInboundGroupSessionWrappers: List<MXInboundMegolmSessionWrapper>)
    fun resetBackupMarkers()
    /**
     * The current outbound session of a room is written as a raw, nullable OlmOutboundGroupSession
     * but read back as an OutboundGroupSessionWrapper.
     */
    fun getCurrentOutboundGroupSessionForRoom(roomId: String): OutboundGroupSessionWrapper?
    fun storeCurrentOutboundGroupSessionForRoom(roomId: String, session: OlmOutboundGroupSession?)
    /**
     * roomId, sessionId and the device identity key may be null, but userId and deviceId may not.
     */
    fun markedSessionAsShared(chainIndex: Int, roomId: String?, sessionId: String?, userId: String, deviceId: String, deviceIdentityKey: String?)
    /**
     * found tells whether a record exists, and chainIndex is nullable.
     */
    fun getSharedSessionInfo(roomId: String?, sessionId: String, deviceInfo: CryptoDeviceInfo): SharedSessionResult
    /**
     * Returns an MXUsersDevicesMap<Int>, so each user and device maps to one Int.
     */
    fun getSharedWithInfo(roomId: String?, sessionId: String?): MXUsersDevicesMap<Int>
    /**
     * AddWithHeldTransaction upserts withheld rows keyed on room and session, overwriting the
     * sender key, code and reason of an existing row.
     */
    fun addWithHeldMegolmSession(withHeldContent: RoomKeyWithHeldContent)
    fun getWithHeldMegolmSession(roomId: String, sessionId: String): RoomKeyWithHeldContent?
    fun getWithHeldMegolmSessions(roomId: String): ArrayList<RoomKeyWithHeldContent>

    // Room key bundles and invites
    fun storeReceivedRoomKeyBundle(roomId: String?, senderUserId: String, sessionId: String?, senderKey: String?)
    /**
     * storeReceivedRoomKeyBundle takes a nullable roomId, but get and delete require one;
     * senderKey is nullable in all three.
     */
    fun getReceivedRoomKeyBundle(roomId: String, senderKey: String?): ReceivedBundle?
    fun deleteReceivedRoomKeyBundle(roomId: String, senderKey: String?)
    /**
     * getInviteAccepted and deleteInviteAccepted take only a room id; getAllInvitesAccepted lists
     * every stored invite.
     */
    fun storeInviteAccepted(timestamp: Long, roomId: String, inviter: String)
    fun getInviteAccepted(roomId: String): InviteAccepted?
    fun getAllInvitesAccepted(): ArrayList<InviteAccepted>
    fun deleteInviteAccepted(roomId: String)

    // Key backup
    fun getKeyBackupVersion(): String?
    fun setKeyBackupVersion(keyBackupVersion: String?)
    fun getKeysBackupData(): KeysBackupData?
    fun setKeysBackupData(keysBackupData: KeysBackupData?)
    /**
     * Saves the recovery key and the version together, both nullable; getKeyBackupRecoveryKeyInfo
     * returns a single SavedKeyBackupKeyInfo.
     */
    fun saveBackupRecoveryKey(recoveryKey: String?, version: String?)
    fun getKeyBackupRecoveryKeyInfo(): SavedKeyBackupKeyInfo?

    // Key requests and audit trail
    fun getOrAddOutgoingRoomKeyRequest(requestBody: RoomKeyRequestBody, recipients: Map<String, List<String>>, fromIndex: Int): OutgoingKeyRequest?
    fun getOutgoingRoomKeyRequest(requestBody: RoomKeyRequestBody): OutgoingKeyRequest?
    fun getOutgoingRoomKeyRequest(roomId: String, sessionId: String, algorithm: String?, senderKey: String): ArrayList<OutgoingKeyRequest>
    /**
     * Without arguments it covers all outgoing requests; with inStates it covers only those in the
     * given states.
     */
    fun getOutgoingRoomKeyRequests(): ArrayList<OutgoingKeyRequest>
    fun getOutgoingRoomKeyRequests(inStates: Set<OutgoingRoomKeyRequestState>): ArrayList<OutgoingKeyRequest>
    /**
     * Both updates identify the request by a nullable requestId, but the argument order differs:
     * updateOutgoingRoomKeyRequiredIndex takes the index first.
     */
    fun updateOutgoingRoomKeyRequestState(requestId: String?, newState: OutgoingRoomKeyRequestState)
    fun updateOutgoingRoomKeyRequiredIndex(newIndex: Int, requestId: String?)
    /**
     * A reply is matched by room, session, algorithm and sender key rather than by request id, and
     * it carries the received Event.
     */
    fun updateOutgoingRoomKeyReply(roomId: String, sessionId: String, algorithm: String, senderKey: String, fromDevice: String?, event: Event)
    fun deleteOutgoingRoomKeyRequest(requestId: String?)
    /**
     * Deletes by state, not by request id.
     */
    fun deleteOutgoingRoomKeyRequestInState(state: OutgoingRoomKeyRequestState)
    fun getGossipingEvents(): ArrayList<Event>
    /**
     * The audit writers cover forwarded keys, incoming forwards, incoming requests and withheld
     * replies, each with the room, session, sender key and the other party's user and device;
     * chainIndex is a nullable Long.
     */
    fun saveForwardKeyAuditTrail(roomId: String, sessionId: String, senderKey: String, userId: String, deviceId: String, chainIndex: Long?)
    fun saveIncomingForwardKeyAuditTrail(roomId: String?, sessionId: String?, senderKey: String, algorithm: String?, userId: String?, deviceId: String?, chainIndex: Long?)
    fun saveIncomingKeyRequestAuditTrail(requestId: String, roomId: String, sessionId: String, senderKey: String, fromUser: String, fromDevice: String)
    fun saveWithheldAuditTrail(roomId: String, sessionId: String, senderKey: String, code: WithHeldCode, userId: String, deviceId: String)

    fun tidyUpDataBase()
}

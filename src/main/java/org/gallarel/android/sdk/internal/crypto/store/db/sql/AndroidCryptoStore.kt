/*
 * AndroidCryptoStore implements IMXCryptoStore by forwarding almost every call straight to a
 * SqlCryptoStore delegate, so storage rules, validation and threading for those calls belong to
 * the delegate. What it adds are observable views for the UI, built with livePaged over SQLDelight
 * queries: the gossiping audit trail, either complete or filtered by trail type, and the outgoing
 * key request list. Each view watches one query on the database passed in, and on every change
 * re-reads all matching rows through keyRequestStore.database or keyRequestStore. Audit rows are
 * mapped with mapToAuditTrail, and a row it cannot map becomes an Unknown entry.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import androidx.lifecycle.ComputableLiveData
import kotlinx.coroutines.flow.Flow
import org.gallarel.android.sdk.api.session.crypto.GlobalCryptoConfig
import org.gallarel.android.sdk.api.session.crypto.OutgoingKeyRequest
import org.gallarel.android.sdk.api.session.crypto.OutgoingRoomKeyRequestState
import org.gallarel.android.sdk.api.session.crypto.crosssigning.MXCrossSigningInfo
import org.gallarel.android.sdk.api.session.crypto.crosssigning.PrivateKeysInfo
import org.gallarel.android.sdk.api.session.crypto.keysbackup.KeysBackupData
import org.gallarel.android.sdk.api.session.crypto.keysbackup.SavedKeyBackupKeyInfo
import org.gallarel.android.sdk.api.session.crypto.model.AuditTrail
import org.gallarel.android.sdk.api.session.crypto.model.CryptoDeviceInfo
import org.gallarel.android.sdk.api.session.crypto.model.DeviceInfo
import org.gallarel.android.sdk.api.util.Optional
import org.gallarel.android.sdk.api.session.crypto.model.MXUsersDevicesMap
import org.gallarel.android.sdk.api.session.crypto.model.RoomKeyRequestBody
import org.gallarel.android.sdk.api.session.crypto.model.TrailType
import org.gallarel.android.sdk.api.session.crypto.model.UnknownInfo
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.content.RoomKeyWithHeldContent
import org.gallarel.android.sdk.api.session.events.model.content.WithHeldCode
import org.gallarel.android.sdk.internal.crypto.model.MXInboundMegolmSessionWrapper
import org.gallarel.android.sdk.internal.crypto.model.OlmSessionWrapper
import org.gallarel.android.sdk.internal.crypto.model.OutboundGroupSessionWrapper
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore
import org.gallarel.android.sdk.internal.crypto.store.UserDataToStore
import org.gallarel.android.sdk.internal.crypto.store.db.CryptoStoreAggregator
import org.gallarel.android.sdk.internal.crypto.store.db.sql.matrixsdkcore.CryptoSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sqldelight.livePaged
import org.gallarel.android.sdk.internal.util.time.DefaultClock
import org.gallarel.olm.OlmAccount
import org.gallarel.olm.OlmOutboundGroupSession

internal class AndroidCryptoStore(
    val delegate: SqlCryptoStore,
    val database: CryptoSqlDatabaseImpl,
    clock: DefaultClock
) : IMXCryptoStore {
    /**
     * KeyRequestSqlStore built here from the same database and clock given to this class. The
     * paged views below read through it, but getOutgoingRoomKeyRequests() reads
     * delegate.keyRequestStore instead, so the two reads can go through different store instances.
     */
    val keyRequestStore = KeyRequestSqlStore(database, clock)

    /**
     * Open and close pass straight through, so this wrapper holds no resources of its own beyond
     * keyRequestStore.
     */
    override fun open() = delegate.open()

    override fun close() = delegate.close()

    /**
     * The received room key bundle methods pass through unchanged, with the nullable senderKey and
     * the nullable store parameters handed to the delegate as given.
     */
    override fun deleteReceivedRoomKeyBundle(roomId: String, senderKey: String?) = delegate.deleteReceivedRoomKeyBundle(roomId, senderKey)

    override fun getReceivedRoomKeyBundle(roomId: String, senderKey: String?): IMXCryptoStore.ReceivedBundle? = delegate
        .getReceivedRoomKeyBundle(roomId, senderKey)

    override fun storeReceivedRoomKeyBundle(roomId: String?, senderUserId: String, sessionId: String?, senderKey: String?) = delegate
        .storeReceivedRoomKeyBundle(roomId, senderUserId, sessionId, senderKey)

    /**
     * The trust check callback is handed to the delegate, which decides when to call it and with
     * which map of user IDs to trust flags.
     */
    override fun updateUsersTrust(check: (Map<String, Boolean>) -> Unit) = delegate.updateUsersTrust(check)

    /**
     * Returns null when the delegate has no inbound session for this sessionId and senderKey pair.
     */
    override fun getInboundGroupSession(sessionId: String, senderKey: String): MXInboundMegolmSessionWrapper? {
        return delegate.getInboundGroupSession(sessionId, senderKey)
    }

    override fun roomWasOnceEncrypted(roomId: String) = delegate.roomWasOnceEncrypted(roomId)

    override fun getKeyBackupRecoveryKeyInfo(): SavedKeyBackupKeyInfo? = delegate.getKeyBackupRecoveryKeyInfo()

    override fun areDeviceKeysUploaded(): Boolean = delegate.areDeviceKeysUploaded()

    /**
     * The returned set is whatever the delegate builds, and this wrapper copies nothing.
     */
    override fun getInboundGroupSessionKeys(): HashSet<String> = delegate.getInboundGroupSessionKeys()

    override fun getKeysBackupData(): KeysBackupData? = delegate.getKeysBackupData()

    override fun setKeysBackupData(keysBackupData: KeysBackupData?) = delegate.setKeysBackupData(keysBackupData)

    /**
     * Tracking statuses are plain Ints from the delegate, and no mapping to named states happens
     * here.
     */
    override fun getDeviceTrackingStatus(userId: String): Int {
        return delegate.getDeviceTrackingStatus(userId)
    }

    override fun getMyDevicesInfo(): ArrayList<DeviceInfo> = delegate.getMyDevicesInfo()

    override fun getDeviceTrackingStatuses(): LinkedHashMap<String, Int> {
        return delegate.getDeviceTrackingStatuses()
    }

    /**
     * A null map is passed on unchanged, and what storing null does is decided by the delegate.
     */
    override fun saveDeviceTrackingStatuses(deviceTrackingStatuses: LinkedHashMap<String, Int>?) =
        delegate.saveDeviceTrackingStatuses(deviceTrackingStatuses)

    override fun getAllInvitesAccepted(): ArrayList<IMXCryptoStore.InviteAccepted> {
        return delegate.getAllInvitesAccepted()
    }

    override fun getUserDeviceList(userId: String): ArrayList<CryptoDeviceInfo>? {
        return delegate.getUserDeviceList(userId)
    }

    override fun resetBackupMarkers() = delegate.resetBackupMarkers()

    override fun getCurrentOutboundGroupSessionForRoom(roomId: String): OutboundGroupSessionWrapper? = delegate
        .getCurrentOutboundGroupSessionForRoom(roomId)

    override fun getWithHeldMegolmSessions(roomId: String): ArrayList<RoomKeyWithHeldContent> = delegate.getWithHeldMegolmSessions(roomId)

    /**
     * The onlyBackedUp flag is forwarded as is, so counting all sessions or only backed up ones is
     * done by the delegate's query.
     */
    override fun inboundGroupSessionsCount(onlyBackedUp: Boolean) = delegate.inboundGroupSessionsCount(onlyBackedUp)

    /**
     * Records the reply event for a matching outgoing room key request, and all six arguments
     * reach the delegate unchanged.
     */
    override fun updateOutgoingRoomKeyReply(roomId: String, sessionId: String, algorithm: String, senderKey: String, fromDevice: String?, event: Event) {
        delegate.updateOutgoingRoomKeyReply(roomId, sessionId, algorithm, senderKey, fromDevice, event)
    }

    override fun getInboundGroupSessions(): ArrayList<MXInboundMegolmSessionWrapper> = delegate.getInboundGroupSessions()

    override fun getInboundGroupSessions(roomId: String): ArrayList<MXInboundMegolmSessionWrapper> = delegate.getInboundGroupSessions(roomId)

    override fun getGossipingEvents(): ArrayList<Event> = delegate.getGossipingEvents()

    // Rows that cannot be mapped are reported as an Unknown trail entry
    fun getGossipingEventsTrail(): ComputableLiveData<List<AuditTrail>> = livePaged(database.cryptoBackupAuditQueries.auditSelectAllOrdered()) {
        // Each time livePaged recomputes, this runs the whole ordered audit query again and maps
        // every row. The list handed back is therefore the full trail, not one page of it.
        keyRequestStore.database
            .cryptoBackupAuditQueries
            .auditSelectAllOrdered()
            .executeAsList().map {
                // The fallback entry is stamped with System.currentTimeMillis(), not with the
                // row's age_local_ts and not with the injected clock. A row stored at 1000 that
                // cannot be mapped therefore shows the time of the reload instead.
                mapToAuditTrail(it.age_local_ts, it.type, it.content_json) ?: AuditTrail(
                        System.currentTimeMillis(),
                        TrailType.Unknown,
                        UnknownInfo.INSTANCE
                )
            }
    }

    override fun getDeviceSessionIds(deviceKey: String): ArrayList<String>? = delegate.getDeviceSessionIds(deviceKey)

    override fun getBlockUnverifiedDevicesFlow(roomId: String): Flow<Boolean> = delegate.getBlockUnverifiedDevicesFlow(roomId)

    override fun getBlockUnverifiedDevices(roomId: String): Boolean = delegate.getBlockUnverifiedDevices(roomId)

    override fun shouldShareHistory(roomId: String): Boolean = delegate.shouldShareHistory(roomId)

    override fun getCrossSigningInfo(userId: String): MXCrossSigningInfo? {
        return delegate.getCrossSigningInfo(userId)
    }

    override fun getCrossSigningInfoFlow(userId: String): Flow<Optional<MXCrossSigningInfo>> {
        return delegate.getCrossSigningInfoFlow(userId)
    }

    override fun getCrossSigningInfoUserIds(): List<String> = delegate.getCrossSigningInfoUserIds()

    override fun pinMasterKey(userId: String, masterKey: String?) = delegate.pinMasterKey(userId, masterKey)

    override fun setShouldEncryptForInvitedMembers(roomId: String, encrypt: Boolean) = delegate.setShouldEncryptForInvitedMembers(roomId, encrypt)

    override fun getUserDevice(userId: String, deviceId: String): CryptoDeviceInfo? = delegate.getUserDevice(userId, deviceId)

    override fun getPinnedMasterKey(userId: String): String? = delegate.getPinnedMasterKey(userId)

    /**
     * The block runs inside the delegate, and its result of type T is returned unchanged, so
     * callers can read values out of the account.
     */
    override fun <T> doWithOlmAccount(block: (OlmAccount) -> T): T = delegate.doWithOlmAccount(block)

    override fun deleteOutgoingRoomKeyRequest(requestId: String?) {
        delegate.deleteOutgoingRoomKeyRequest(requestId)
    }

    override fun deleteOutgoingRoomKeyRequestInState(state: OutgoingRoomKeyRequestState) {
        delegate.deleteOutgoingRoomKeyRequestInState(state)
    }

    override fun blockUnverifiedDevicesInRoom(roomId: String, newValue: Boolean) {
        delegate.blockUnverifiedDevicesInRoom(roomId, newValue)
    }

    override fun getCrossSigningPrivateKeysFlow(): Flow<Optional<PrivateKeysInfo>> = delegate.getCrossSigningPrivateKeysFlow()

    override fun inboundGroupSessionsToBackup(): ArrayList<MXInboundMegolmSessionWrapper> {
        return delegate.inboundGroupSessionsToBackup()
    }

    /**
     * Forwards which chain index of a session was shared with one device. The nullable room,
     * session and identity key arguments are passed on without any checks.
     */
    override fun markedSessionAsShared(chainIndex: Int, roomId: String?, sessionId: String?, userId: String, deviceId: String, deviceIdentityKey: String?) {
        delegate.markedSessionAsShared(chainIndex, roomId, sessionId, userId, deviceId, deviceIdentityKey)
    }

    override fun getKeyBackupVersion(): String? = delegate.getKeyBackupVersion()

    override fun saveBackupRecoveryKey(recoveryKey: String?, version: String?) = delegate.saveBackupRecoveryKey(recoveryKey, version)

    override fun setKeyBackupVersion(keyBackupVersion: String?) = delegate.setKeyBackupVersion(keyBackupVersion)

    override fun tidyUpDataBase() {
        delegate.tidyUpDataBase()
    }

    override fun setUserKeysAsTrusted(userId: String, trusted: Boolean) {
        delegate.setUserKeysAsTrusted(userId, trusted)
    }

    override fun getSharedWithInfo(roomId: String?, sessionId: String?): MXUsersDevicesMap<Int> = delegate.getSharedWithInfo(roomId, sessionId)

    /**
     * Returns either an existing request matching requestBody or a new one for the recipients,
     * starting at fromIndex. It may return null, and when that happens is decided by the delegate.
     */
    override fun getOrAddOutgoingRoomKeyRequest(requestBody: RoomKeyRequestBody, recipients: Map<String, List<String>>, fromIndex: Int): OutgoingKeyRequest? {
        return delegate.getOrAddOutgoingRoomKeyRequest(requestBody, recipients, fromIndex)
    }

    override fun getOutgoingRoomKeyRequest(requestBody: RoomKeyRequestBody): OutgoingKeyRequest? = delegate.getOutgoingRoomKeyRequest(requestBody)

    override fun updateOutgoingRoomKeyRequestState(requestId: String?, newState: OutgoingRoomKeyRequestState) {
        delegate.updateOutgoingRoomKeyRequestState(requestId, newState)
    }

    override fun markBackupDoneForInboundGroupSessions(olmInboundGroupSessionWrappers: List<MXInboundMegolmSessionWrapper>) {
        delegate.markBackupDoneForInboundGroupSessions(olmInboundGroupSessionWrappers)
    }

    override fun updateOutgoingRoomKeyRequiredIndex(newIndex: Int, requestId: String?) {
        delegate.updateOutgoingRoomKeyRequiredIndex(newIndex, requestId)
    }

    override fun getGlobalBlacklistUnverifiedDevices(): Boolean = delegate.getGlobalBlacklistUnverifiedDevices()

    /**
     * Watches okrSelectAll on the database, and on every change reloads the full request list
     * through this class's own keyRequestStore, not through the delegate.
     */
    fun getOutgoingRoomKeyRequestsPaged(): ComputableLiveData<List<OutgoingKeyRequest>> =
        livePaged(database.cryptoKeyRequestQueries.okrSelectAll()) { keyRequestStore.getOutgoingRoomKeyRequests() }

    override fun getOrCreateOlmAccount(): OlmAccount = delegate.getOrCreateOlmAccount()

    override fun isKeyGossipingEnabled(): Boolean = delegate.isKeyGossipingEnabled()

    override fun setGlobalBlacklistUnverifiedDevices(block: Boolean) {
        delegate.setGlobalBlacklistUnverifiedDevices(block)
    }

    override fun shouldEncryptForInvitedMembers(roomId: String): Boolean = delegate.shouldEncryptForInvitedMembers(roomId)

    override fun getGlobalCryptoConfigFlow(): Flow<GlobalCryptoConfig> = delegate.getGlobalCryptoConfigFlow()

    /**
     * Reads from the delegate's keyRequestStore rather than the field above, so it may not see the
     * same store instance as getOutgoingRoomKeyRequestsPaged.
     */
    override fun getOutgoingRoomKeyRequests(): ArrayList<OutgoingKeyRequest> {
        return delegate.keyRequestStore.getOutgoingRoomKeyRequests()
    }

    /**
     * The state filter is applied by the delegate. With an empty set, the result depends on the
     * delegate's query.
     */
    override fun getOutgoingRoomKeyRequests(inStates: Set<OutgoingRoomKeyRequestState>): ArrayList<OutgoingKeyRequest> =
        delegate.getOutgoingRoomKeyRequests(inStates)

    override fun getCrossSigningPrivateKeys(): PrivateKeysInfo? = delegate.getCrossSigningPrivateKeys()

    override fun addWithHeldMegolmSession(withHeldContent: RoomKeyWithHeldContent) {
        delegate.addWithHeldMegolmSession(withHeldContent)
    }

    override fun getWithHeldMegolmSession(roomId: String, sessionId: String): RoomKeyWithHeldContent? = delegate
        .getWithHeldMegolmSession(roomId, sessionId)

    override fun setShouldShareHistory(roomId: String, shouldShareHistory: Boolean) = delegate.setShouldShareHistory(roomId, shouldShareHistory)

    override fun getMyCrossSigningInfo(): MXCrossSigningInfo? = delegate.getMyCrossSigningInfo()

    override fun getInviteAccepted(roomId: String): IMXCryptoStore.InviteAccepted? = delegate.getInviteAccepted(roomId)

    override fun deleteInviteAccepted(roomId: String) = delegate.deleteInviteAccepted(roomId)

    override fun setMyCrossSigningInfo(info: MXCrossSigningInfo?) = delegate.setMyCrossSigningInfo(info)

    /**
     * The audit trail save methods for forwarded keys, incoming forwards, incoming key requests
     * and withheld keys all write through the delegate. Their rows are what the gossiping trail
     * views read back.
     */
    override fun saveForwardKeyAuditTrail(roomId: String, sessionId: String, senderKey: String, userId: String, deviceId: String, chainIndex: Long?) {
        delegate.saveForwardKeyAuditTrail(roomId, sessionId, senderKey, userId, deviceId, chainIndex)
    }

    override fun saveIncomingForwardKeyAuditTrail(
        roomId: String?,
        sessionId: String?,
        senderKey: String,
        algorithm: String?,
        userId: String?,
        deviceId: String?,
        chainIndex: Long?
    ) {
        delegate.saveIncomingForwardKeyAuditTrail(roomId, sessionId, senderKey, algorithm, userId, deviceId, chainIndex)
    }

    override fun saveIncomingKeyRequestAuditTrail(requestId: String, roomId: String, sessionId: String, senderKey: String, fromUser: String, fromDevice: String) {
        delegate.saveIncomingKeyRequestAuditTrail(requestId, roomId, sessionId, senderKey, fromUser, fromDevice)
    }

    override fun getLastUsedSessionId(deviceKey: String): String? = delegate.getLastUsedSessionId(deviceKey)

    override fun storeInboundGroupSessions(sessions: List<MXInboundMegolmSessionWrapper>?) {
        delegate.storeInboundGroupSessions(sessions)
    }

    override fun setDeviceKeysUploaded() = delegate.setDeviceKeysUploaded()

    /**
     * Reads the delegate's deviceId property rather than calling a getter method on it.
     */
    override fun getDeviceId(): String? = delegate.deviceId

    override fun getDeviceListFlow(userIds: List<String>): Flow<List<CryptoDeviceInfo>> = delegate.getDeviceListFlow(userIds)

    override fun getDeviceListFlow(userId: String): Flow<List<CryptoDeviceInfo>> = delegate.getDeviceListFlow(userId)

    /**
     * The delegate decides whether this session was shared with deviceInfo and at which index.
     */
    override fun getSharedSessionInfo(roomId: String?, sessionId: String, deviceInfo: CryptoDeviceInfo): IMXCryptoStore.SharedSessionResult = delegate
        .getSharedSessionInfo(roomId, sessionId, deviceInfo)

    override fun storeSSKPrivateKey(key: String?) {
        delegate.storeSSKPrivateKey(key)
    }

    override fun saveMyDevicesInfo(info: List<DeviceInfo>) = delegate.saveMyDevicesInfo(info)

    override fun deviceWithIdentityKey(userId: String, deviceId: String?): CryptoDeviceInfo? = delegate.deviceWithIdentityKey(userId, deviceId)

    override fun removeInboundGroupSession(sessionId: String, senderKey: String) = delegate.removeInboundGroupSession(sessionId, senderKey)

    /**
     * The three single key store methods for MSK, SSK and USK, plus storePrivateKeysInfo below,
     * write the cross-signing private keys through the delegate. Nulls are passed on as given.
     */
    override fun storeMSKPrivateKey(key: String?) = delegate.storeMSKPrivateKey(key)

    override fun storeInviteAccepted(timestamp: Long, roomId: String, inviter: String) = delegate.storeInviteAccepted(timestamp, roomId, inviter)

    override fun storeRoomAlgorithm(roomId: String, algorithm: String?) = delegate.storeRoomAlgorithm(roomId, algorithm)

    override fun getMyDevicesInfoFlow(): Flow<List<DeviceInfo>> = delegate.getMyDevicesInfoFlow()

    override fun storeCurrentOutboundGroupSessionForRoom(roomId: String, session: OlmOutboundGroupSession?) = delegate
        .storeCurrentOutboundGroupSessionForRoom(roomId, session)

    override fun storePrivateKeysInfo(mskPrivateKey: String?, uskPrivateKey: String?, sskPrivateKey: String?) = delegate
        .storePrivateKeysInfo(mskPrivateKey, uskPrivateKey, sskPrivateKey)

    override fun getUserDevices(userId: String): LinkedHashMap<String, CryptoDeviceInfo>? = delegate.getUserDevices(userId)

    /**
     * locallyVerified is nullable and is forwarded unchanged next to crossSignedVerified. How null
     * is handled is decided by the delegate.
     */
    override fun setDeviceTrust(userId: String, deviceId: String, crossSignedVerified: Boolean, locallyVerified: Boolean?) {
        delegate.setDeviceTrust(userId, deviceId, crossSignedVerified, locallyVerified)
    }

    // Rows that cannot be mapped are reported as an Unknown trail entry before the mapper is applied
    fun <T> getGossipingEventsTrail(type: TrailType, mapper: (AuditTrail) -> T): ComputableLiveData<List<T>> =
        livePaged(database.cryptoBackupAuditQueries.auditSelectByTypeOrdered(type.name)) {
            // Filters the audit rows by type.name, so the type column must hold the TrailType
            // constant names. For example, a constant renamed in the enum would stop matching rows
            // already stored under the old name.
            keyRequestStore.database
                .cryptoBackupAuditQueries
                .auditSelectByTypeOrdered(type.name)
                .executeAsList()
                .map {
                    // Rows of the requested type that fail to map become Unknown entries. These
                    // are still passed to mapper, so mapper must accept an AuditTrail whose type
                    // differs from the requested one.
                    mapToAuditTrail(it.age_local_ts, it.type, it.content_json) ?: AuditTrail(
                            System.currentTimeMillis(),
                            TrailType.Unknown,
                            UnknownInfo.INSTANCE
                    )
                }
                .map { mapper(it) }
        }

    override fun saveOlmAccount() = delegate.saveOlmAccount()

    override fun storeUSKPrivateKey(key: String?) {
        delegate.storeUSKPrivateKey(key)
    }

    /**
     * The two storeData overloads both forward to the delegate, one with an aggregator of pending
     * changes and one with nullable user data.
     */
    override fun storeData(cryptoStoreAggregator: CryptoStoreAggregator) {
        delegate.storeData(cryptoStoreAggregator)
    }

    override fun storeData(userDataToStore: UserDataToStore?) {
        delegate.storeData(userDataToStore)
    }

    /**
     * A null devices map is forwarded as is, and whether it clears the user's devices is decided
     * by the delegate.
     */
    override fun storeUserDevices(userId: String, devicesKeyValueMap: LinkedHashMap<String, CryptoDeviceInfo>?) {
        delegate.storeUserDevices(userId, devicesKeyValueMap)
    }

    override fun storeSession(olmSessionWrapper: OlmSessionWrapper?, deviceKey: String) {
        delegate.storeSession(olmSessionWrapper, deviceKey)
    }

    override fun getRoomAlgorithm(roomId: String): String? = delegate.getRoomAlgorithm(roomId)

    override fun getDeviceSession(sessionId: String, deviceKey: String): OlmSessionWrapper? = delegate.getDeviceSession(sessionId, deviceKey)

    override fun saveWithheldAuditTrail(roomId: String, sessionId: String, senderKey: String, code: WithHeldCode, userId: String, deviceId: String) {
        delegate.saveWithheldAuditTrail(roomId, sessionId, senderKey, code, userId, deviceId)
    }

    override fun markMyMasterKeyAsLocallyTrusted() {
        delegate.markMyMasterKeyAsLocallyTrusted()
    }

    /**
     * Unlike the RoomKeyRequestBody overload, this one returns a list, because several outgoing
     * requests can share this room, session, algorithm and sender key.
     */
    override fun getOutgoingRoomKeyRequest(
        roomId: String,
        sessionId: String,
        algorithm: String?,
        senderKey: String
    ): ArrayList<OutgoingKeyRequest> {
        return delegate.getOutgoingRoomKeyRequest(roomId, sessionId, algorithm, senderKey)
    }

    /**
     * Looks up a device by identity key alone. This differs from the overload above, which takes a
     * userId and a nullable deviceId.
     */
    override fun deviceWithIdentityKey(identityKey: String): CryptoDeviceInfo? = delegate.deviceWithIdentityKey(identityKey)
}

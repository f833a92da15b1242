/*
 * Implements the crypto store on one SQLDelight database. Devices, rooms, metadata, cross-signing
 * and key requests are handed to per-area stores built on that same database, and writes with
 * several steps run as transactions or as transaction objects. The olm account is cached in memory
 * behind accountLock. open() loads it from the metadata row, and each save writes it back as
 * Base64 of Java object serialization. Olm sessions and the inbound and outbound group sessions go
 * through the same serialize and deserialize pair. The flows wrap SQLDelight query flows on the
 * given dispatcher.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.cash.sqldelight.coroutines.mapToOneOrNull
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import org.gallarel.android.sdk.api.session.crypto.GlobalCryptoConfig
import org.gallarel.android.sdk.api.session.crypto.OutgoingKeyRequest
import org.gallarel.android.sdk.api.session.crypto.OutgoingRoomKeyRequestState
import org.gallarel.android.sdk.api.session.crypto.crosssigning.MXCrossSigningInfo
import org.gallarel.android.sdk.api.session.crypto.crosssigning.PrivateKeysInfo
import org.gallarel.android.sdk.api.session.crypto.crosssigning.UserIdentity
import org.gallarel.android.sdk.api.session.crypto.keysbackup.KeysBackupData
import org.gallarel.android.sdk.api.session.crypto.keysbackup.SavedKeyBackupKeyInfo
import org.gallarel.android.sdk.api.session.crypto.model.AuditInfo
import org.gallarel.android.sdk.api.session.crypto.model.AuditTrail
import org.gallarel.android.sdk.api.session.crypto.model.CryptoDeviceInfo
import org.gallarel.android.sdk.api.session.crypto.model.DeviceInfo
import org.gallarel.android.sdk.api.session.crypto.model.MXUsersDevicesMap
import org.gallarel.android.sdk.api.session.crypto.model.RoomKeyRequestBody
import org.gallarel.android.sdk.api.session.crypto.model.TrailType
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.content.RoomKeyWithHeldContent
import org.gallarel.android.sdk.api.session.events.model.content.WithHeldCode
import org.gallarel.android.sdk.api.util.Optional
import org.gallarel.android.sdk.internal.crypto.CryptoJson
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore
import org.gallarel.android.sdk.internal.crypto.model.InboundGroupSessionData
import org.gallarel.android.sdk.internal.crypto.model.MXInboundMegolmSessionWrapper
import org.gallarel.android.sdk.internal.crypto.model.OlmSessionWrapper
import org.gallarel.android.sdk.internal.crypto.model.OutboundGroupSessionWrapper
import org.gallarel.android.sdk.internal.crypto.store.UserDataToStore
import org.gallarel.android.sdk.internal.crypto.store.db.CryptoStoreAggregator
import org.gallarel.android.sdk.internal.crypto.store.db.mapper.CrossSigningKeysMapper
import org.gallarel.android.sdk.internal.crypto.store.db.mapper.MyDeviceLastSeenInfoEntityMapper
import org.gallarel.android.sdk.internal.crypto.store.db.model.CryptoMapper
import org.gallarel.android.sdk.internal.crypto.store.db.model.OlmInboundGroupSessionEntity
import org.gallarel.android.sdk.internal.crypto.store.db.model.createPrimaryKey
import org.gallarel.android.sdk.internal.crypto.store.db.sql.matrixsdkcore.CryptoSqlDatabaseImpl
import org.gallarel.android.sdk.internal.util.time.DefaultClock
import org.gallarel.olm.OlmAccount
import org.gallarel.olm.OlmInboundGroupSession
import org.gallarel.olm.OlmOutboundGroupSession
import org.gallarel.olm.OlmSession
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.util.Base64

/**
 * The crypto store over the crypto SQLite database of one device ([userId], [deviceId]). The olm
 * objects are kept as their libolm pickles; the account is loaded once and shared.
 */
internal class SqlCryptoStore(
        val database: CryptoSqlDatabaseImpl,
        val dispatcher: CoroutineDispatcher,
        crossSigningKeysMapper: CrossSigningKeysMapper,
        val userId: String,
        val deviceId: String,
        val clock: DefaultClock,
        private val myDeviceMapper: MyDeviceLastSeenInfoEntityMapper
) {
    /**
     * Every sub-store shares this database, so their writes can join the transactions opened here.
     */
    val deviceStore = DeviceSqlStore(database, myDeviceMapper)
    val roomStore = CryptoRoomSqlStore(database)
    val megolmStore = OlmSessionSqlStore(database, 1)
    val metadataStore = CryptoMetadataSqlStore(database)
    val crossSigningStore = CrossSigningSqlStore(database, crossSigningKeysMapper)
    val keyRequestStore = KeyRequestSqlStore(database, clock)

    /**
     * accountLock guards olmAccount, and every read or write of that field below takes it. If
     * getOrCreateOlmAccount runs before open(), it creates and stores a new account.
     */
    private val accountLock = Any()
    private var olmAccount: OlmAccount? = null

    private val sessionQueries get() = database.olmSessionQueries
    private val megolmQueries get() = database.olmInboundGroupSessionQueries
    private val roomQueries get() = roomStore.getRoomQueries()
    /**
     * Each access calls metadataStore.get() again, and nothing is cached.
     */
    private val metadata get() = metadataStore.get()

    /** Starts the store of this device; a store left by another device of the user starts again from no account. */
    fun open() {
        // The check and the insert share a transaction. There is an insert when no metadata row
        // exists or when its device_id differs from this store's deviceId, for example a row for
        // device A read by a store opened as device B.
        database.transaction {
            val stored = metadata
            if (stored == null || stored.device_id != deviceId) metadataStore.queries.metadataInsert(userId, deviceId)
        }
        synchronized(accountLock) {
            // This is loaded after the transaction. A row without olm_account_data leaves
            // olmAccount null, so the next getOrCreateOlmAccount creates one.
            olmAccount = metadata?.olm_account_data?.let { deserialize<OlmAccount>(it) }
        }
    }

    /**
     * Closes the driver that serves every query of this database, reached here through the room
     * queries.
     */
    fun close() = roomQueries.driver.close()

    fun getOrCreateOlmAccount(): OlmAccount = synchronized(accountLock) {
        // A new account is written to the metadata row at once, so it is kept without a separate
        // saveOlmAccount call.
        olmAccount ?: OlmAccount().also {
            olmAccount = it
            metadataStore.queries.metadataUpdateOlmAccountData(serialize(it))
        }
    }

    /**
     * JVM monitors are reentrant, so getOrCreateOlmAccount can take accountLock again here. block
     * runs while the lock is held, so other account users wait until it returns.
     */
    fun <T> doWithOlmAccount(block: (OlmAccount) -> T): T = synchronized(accountLock) { block(getOrCreateOlmAccount()) }

    /**
     * Writes the cached account back after changes to it. When no account is loaded, it writes
     * nothing.
     */
    fun saveOlmAccount() = synchronized(accountLock) {
        olmAccount?.let { metadataStore.queries.metadataUpdateOlmAccountData(serialize(it)) }
        Unit
    }

    /**
     * A missing metadata row, or any value other than 1, counts as not uploaded.
     */
    fun areDeviceKeysUploaded(): Boolean = metadata?.device_keys_sent_to_server == 1L

    fun setDeviceKeysUploaded() = metadataStore.queries.metadataUpdateDeviceKeysUploaded(1L)

    // Devices and tracking

    private fun Device_info.toModel(): CryptoDeviceInfo = CryptoMapper.mapToModel(with(deviceStore) { toEntity() })

    /**
     * The row key comes from createPrimaryKey(userId, deviceId).
     */
    fun getUserDevice(userId: String, deviceId: String): CryptoDeviceInfo? =
            deviceStore.queries.deviceSelectByPrimaryKey(createPrimaryKey(userId, deviceId)).executeAsOneOrNull()?.toModel()

    fun getUserDevices(userId: String): LinkedHashMap<String, CryptoDeviceInfo>? =
            getUserDeviceList(userId)?.associateByTo(LinkedHashMap()) { it.deviceId }

    /**
     * Returns null, not an empty list, when the user has no stored devices, and getUserDevices
     * passes that null on. The LinkedHashMap keeps the order of the query rows.
     */
    fun getUserDeviceList(userId: String): ArrayList<CryptoDeviceInfo>? =
            deviceStore.queries.deviceSelectByUserId(userId).executeAsList().takeIf { it.isNotEmpty() }?.mapTo(ArrayList()) { it.toModel() }

    /**
     * The SQL condition on the keys map only narrows the rows. Each mapped device's identityKey()
     * is then compared exactly, and the first match is returned.
     */
    fun deviceWithIdentityKey(identityKey: String): CryptoDeviceInfo? =
            deviceStore.queries.deviceSelectByKeysMapContains(identityKey).executeAsList().map { it.toModel() }.firstOrNull { it.identityKey() == identityKey }

    /**
     * Looks up by user and device id only, so the identity key plays no part. A null deviceId
     * gives null.
     */
    fun deviceWithIdentityKey(userId: String, deviceId: String?): CryptoDeviceInfo? = deviceId?.let { getUserDevice(userId, it) }

    fun storeUserDevices(userId: String, devicesKeyValueMap: LinkedHashMap<String, CryptoDeviceInfo>?) =
            deviceStore.storeUserDevices(userId, devicesKeyValueMap, clock.epochMillis())

    fun setDeviceTrust(userId: String, deviceId: String, crossSignedVerified: Boolean, locallyVerified: Boolean?) =
            database.transaction(false, SetDeviceTrustTransaction(deviceStore, userId, deviceId, crossSignedVerified, locallyVerified))

    fun setUserKeysAsTrusted(userId: String, trusted: Boolean) = database.transaction { crossSigningStore.setUserKeysAsTrusted(userId, trusted) }

    /** Users whose devices were only stored have a row with no tracking status (0); they are left out. */
    fun getDeviceTrackingStatuses(): LinkedHashMap<String, Int> = deviceStore.queries.userSelectAll().executeAsList()
            .filter { it.device_tracking_status != 0L }
            .associateTo(LinkedHashMap()) { it.user_id to it.device_tracking_status.toInt() }

    /**
     * Returns -1 for a user with no row or with status 0, since getDeviceTrackingStatuses leaves
     * those out. Every user row is read for this one lookup.
     */
    fun getDeviceTrackingStatus(userId: String): Int = getDeviceTrackingStatuses()[userId] ?: -1

    fun saveDeviceTrackingStatuses(deviceTrackingStatuses: LinkedHashMap<String, Int>?) {
        // A null map does nothing.
        deviceTrackingStatuses ?: return
        database.transaction(false, SaveDeviceTrackingStatusesTransaction(deviceTrackingStatuses, deviceStore))
    }

    fun getMyDevicesInfo(): ArrayList<DeviceInfo> = deviceStore.queries.myDeviceSelectAll().executeAsList().mapTo(ArrayList()) { myDeviceMapper.map(it) }

    fun saveMyDevicesInfo(info: List<DeviceInfo>) = database.transaction(false, SaveMyDevicesInfoTransaction(deviceStore, info.map { myDeviceMapper.map(it) }))

    /**
     * Each emission follows the SQLDelight query, which is run again on dispatcher whenever its
     * tables change. The cast to the declared flow type is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    fun getDeviceListFlow(userId: String): Flow<List<CryptoDeviceInfo>> =
            DeviceListFlow(deviceStore.queries.deviceSelectByUserId(userId).asFlow().mapToList(dispatcher), this, 0) as Flow<List<CryptoDeviceInfo>>

    @Suppress("UNCHECKED_CAST")
    fun getDeviceListFlow(userIds: List<String>): Flow<List<CryptoDeviceInfo>> =
            DeviceListFlow(deviceStore.queries.deviceSelectByUserIds(userIds).asFlow().mapToList(dispatcher), this, 1) as Flow<List<CryptoDeviceInfo>>

    @Suppress("UNCHECKED_CAST")
    fun getMyDevicesInfoFlow(): Flow<List<DeviceInfo>> =
            DeviceListFlow(deviceStore.queries.myDeviceSelectAll().asFlow().mapToList(dispatcher), this, 2) as Flow<List<DeviceInfo>>

    /**
     * All the writes of the aggregator share one transaction through StoreAggregatorAction.
     */
    fun storeData(cryptoStoreAggregator: CryptoStoreAggregator) = database.transaction(false, StoreAggregatorAction(cryptoStoreAggregator, this))

    fun storeData(userDataToStore: UserDataToStore?) {
        userDataToStore ?: return
        database.transaction(false, userDataToStore.getStoreUserDataAction(this))
    }

    fun doStoreUserIdentity(userId: String, masterChanged: Boolean, selfChanged: Boolean, userChanged: Boolean, identity: UserIdentity) =
            database.transaction(false, DoStoreUserIdentityTransaction(userId, this, masterChanged, selfChanged, userChanged,
                    identity.masterKey, identity.selfSigningKey, identity))

    // Cross-signing

    fun getMyCrossSigningInfo(): MXCrossSigningInfo? = crossSigningStore.getCrossSigningInfo(userId)

    /**
     * A null info is also passed through to crossSigningStore inside the transaction.
     */
    fun setMyCrossSigningInfo(info: MXCrossSigningInfo?) = database.transaction { crossSigningStore.setCrossSigningInfo(userId, info) }

    fun getCrossSigningInfo(userId: String): MXCrossSigningInfo? = crossSigningStore.getCrossSigningInfo(userId)

    @Suppress("UNCHECKED_CAST")
    fun getCrossSigningInfoFlow(userId: String): Flow<Optional<MXCrossSigningInfo>> = flow<Any?> {
        // The body runs on dispatcher through flowOn. Each query emission goes to
        // CrossSigningInfoFlowCollector together with this FlowCollector, and that collector
        // decides what is emitted.
        crossSigningStore.queries.keyInfoSelectByUser(userId).asFlow().collect(CrossSigningInfoFlowCollector(this, this@SqlCryptoStore, userId))
    }.flowOn(dispatcher) as Flow<Optional<MXCrossSigningInfo>>

    fun getCrossSigningInfoUserIds(): List<String> = crossSigningStore.getUserIds()

    /**
     * Any of the three keys may be null on its own. The result is null only when there is no
     * metadata row.
     */
    fun getCrossSigningPrivateKeys(): PrivateKeysInfo? =
            metadata?.let { PrivateKeysInfo(master = it.x_sign_master_private_key, selfSigned = it.x_sign_self_signed_private_key, user = it.x_sign_user_private_key) }

    @Suppress("UNCHECKED_CAST")
    fun getCrossSigningPrivateKeysFlow(): Flow<Optional<PrivateKeysInfo>> =
            CrossSigningPrivateKeysFlow(metadataStore.queries.metadataSelectFirst().asFlow().mapToOneOrNull(dispatcher)) as Flow<Optional<PrivateKeysInfo>>

    fun storePrivateKeysInfo(mskPrivateKey: String?, uskPrivateKey: String?, sskPrivateKey: String?) =
            metadataStore.queries.metadataUpdatePrivateKeys(mskPrivateKey, uskPrivateKey, sskPrivateKey)

    fun storeMSKPrivateKey(key: String?) = metadataStore.storeMSKPrivateKey(key)

    fun storeSSKPrivateKey(key: String?) = metadataStore.storeSSKPrivateKey(key)

    fun storeUSKPrivateKey(key: String?) = metadataStore.storeUSKPrivateKey(key)

    fun markMyMasterKeyAsLocallyTrusted() = crossSigningStore.markMasterKeyAsLocallyTrusted(userId)

    /** Hands [check] whether each user with cross-signing keys is trusted. */
    fun updateUsersTrust(check: (Map<String, Boolean>) -> Unit) =
            check(getCrossSigningInfoUserIds().associateWith { getCrossSigningInfo(it)?.isTrusted() == true })

    fun pinMasterKey(userId: String, masterKey: String?) {
        // A null master key pins nothing.
        masterKey?.let { crossSigningStore.pinMasterKey(userId, it) }
    }

    fun getPinnedMasterKey(userId: String): String? = crossSigningStore.getPinnedMasterKey(userId)

    // Rooms

    fun getRoomAlgorithm(roomId: String): String? = roomStore.row(roomId)?.algorithm

    /**
     * A null algorithm still makes sure the room row exists and then sets its algorithm to NULL. A
     * non-null one is handled by StoreRoomAlgorithmTransaction within the same transaction.
     */
    fun storeRoomAlgorithm(roomId: String, algorithm: String?) = database.transaction {
        if (algorithm != null) {
            StoreRoomAlgorithmTransaction(roomStore, roomId, algorithm).invoke(this)
        } else {
            roomQueries.roomInsertIgnore(roomId)
            roomQueries.roomUpdateAlgorithm(null, roomId)
        }
    }

    /**
     * Room flags are stored as integers. Only 1 reads as true, and a room with no row reads as
     * false.
     */
    fun roomWasOnceEncrypted(roomId: String): Boolean = roomStore.row(roomId)?.was_encrypted_once == 1L

    fun shouldEncryptForInvitedMembers(roomId: String): Boolean = roomStore.row(roomId)?.should_encrypt_for_invited_members == 1L

    fun setShouldEncryptForInvitedMembers(roomId: String, encrypt: Boolean) = roomStore.setShouldEncryptForInvitedMembers(roomId, encrypt)

    fun shouldShareHistory(roomId: String): Boolean = roomStore.row(roomId)?.should_share_history == 1L

    fun setShouldShareHistory(roomId: String, shouldShareHistory: Boolean) = roomStore.setShouldShareHistory(roomId, shouldShareHistory)

    fun getGlobalBlacklistUnverifiedDevices(): Boolean = metadata?.global_blacklist_unverified_devices == 1L

    /**
     * Stored as 1 or 0, the form that getGlobalBlacklistUnverifiedDevices compares against.
     */
    fun setGlobalBlacklistUnverifiedDevices(block: Boolean) = metadataStore.queries.metadataUpdateGlobalBlacklist(if (block) 1L else 0L)

    fun getBlockUnverifiedDevices(roomId: String): Boolean = roomStore.row(roomId)?.blacklist_unverified_devices == 1L

    @Suppress("UNCHECKED_CAST")
    fun getBlockUnverifiedDevicesFlow(roomId: String): Flow<Boolean> =
            BlockUnverifiedDevicesFlow(roomQueries.roomSelectById(roomId).asFlow().mapToOneOrNull(dispatcher)) as Flow<Boolean>

    fun blockUnverifiedDevicesInRoom(roomId: String, newValue: Boolean) =
            database.transaction(false, BlockUnverifiedUpdateTransaction(roomStore, roomId, roomStore, newValue, roomId))

    fun getGlobalCryptoConfigFlow(): Flow<GlobalCryptoConfig> = GlobalCryptoConfigFlow(metadataStore.queries.metadataSelectFirst().asFlow().mapToOneOrNull(dispatcher))

    /**
     * Here a missing row or a NULL column means enabled, and only a stored value other than 1,
     * such as 0, turns key gossiping off.
     */
    fun isKeyGossipingEnabled(): Boolean = metadata?.global_enable_key_gossiping?.let { it == 1L } ?: true

    // Olm sessions

    fun storeSession(olmSessionWrapper: OlmSessionWrapper?, deviceKey: String) {
        olmSessionWrapper ?: return
        val sessionId = olmSessionWrapper.olmSession.sessionIdentifier()
        // The row key joins the session id and the device key with '|', the same form that
        // getDeviceSession looks up. Session S with key K gives "S|K". The write goes through
        // roomQueries, while the reads use sessionQueries.
        roomQueries.olmSessionUpsert("$sessionId|$deviceKey", sessionId, deviceKey, serialize(olmSessionWrapper.olmSession),
                olmSessionWrapper.lastReceivedMessageTs)
    }

    fun getDeviceSession(sessionId: String, deviceKey: String): OlmSessionWrapper? =
            (sessionQueries.olmSessionSelectByPrimaryKey("$sessionId|$deviceKey").executeAsOneOrNull() as Olm_session?)?.let { row ->
                row.olm_session_data?.let { OlmSessionWrapper(deserialize<OlmSession>(it), row.last_received_message_ts) }
            }

    fun getDeviceSessionIds(deviceKey: String): ArrayList<String>? =
            sessionQueries.olmSessionSelectIdsByDeviceKey(deviceKey).executeAsList().mapTo(ArrayList()) { it as String }

    fun getLastUsedSessionId(deviceKey: String): String? = sessionQueries.olmSessionSelectLastUsedByDeviceKey(deviceKey).executeAsOneOrNull() as String?

    // Megolm sessions

    private fun Olm_inbound_group_session.toWrapper(): MXInboundMegolmSessionWrapper? {
        // Rows without a serialized session give null, and the list readers below drop them
        // through mapNotNull.
        val session = serialized_olm_inbound_group_session?.let { deserialize<OlmInboundGroupSession>(it) } ?: return null
        return MXInboundMegolmSessionWrapper(session, inboundDataFromJson(inbound_group_session_data_json))
    }

    fun storeInboundGroupSessions(sessions: List<MXInboundMegolmSessionWrapper>?) = database.transaction {
        sessions.orEmpty().forEach { wrapper ->
            val sessionId = wrapper.safeSessionId ?: return@forEach
            val data = wrapper.sessionData
            // Uses the same key form as getInboundGroupSessions and removeInboundGroupSession.
            // Shared history goes both into the JSON and into its own column as 1 or 0.
            megolmQueries.inboundGroupSessionUpsert(OlmInboundGroupSessionEntity.createPrimaryKey(sessionId, data.senderKey), sessionId,
                    data.senderKey, data.roomId, inboundDataToJson(data), serialize(wrapper.session), if (data.sharedHistory) 1L else 0L, 0L)
        }
    }

    fun getInboundGroupSession(sessionId: String, senderKey: String): MXInboundMegolmSessionWrapper? =
            megolmStore.get(OlmInboundGroupSessionEntity.createPrimaryKey(sessionId, senderKey))?.toWrapper()

    fun getInboundGroupSessions(): ArrayList<MXInboundMegolmSessionWrapper> =
            megolmQueries.inboundGroupSessionSelectAll().executeAsList().mapNotNullTo(ArrayList()) { it.toWrapper() }

    fun getInboundGroupSessions(roomId: String): ArrayList<MXInboundMegolmSessionWrapper> =
            megolmQueries.inboundGroupSessionSelectByRoomId(roomId).executeAsList().mapNotNullTo(ArrayList()) { it.toWrapper() }

    fun getInboundGroupSessionKeys(): HashSet<String> = megolmQueries.inboundGroupSessionSelectAllPrimaryKeys().executeAsList().toHashSet()

    fun removeInboundGroupSession(sessionId: String, senderKey: String) =
            megolmQueries.inboundGroupSessionDeleteByPrimaryKey(OlmInboundGroupSessionEntity.createPrimaryKey(sessionId, senderKey))

    /**
     * onlyBackedUp picks which count query runs. The Long count is narrowed to Int.
     */
    fun inboundGroupSessionsCount(onlyBackedUp: Boolean): Int =
            (if (onlyBackedUp) megolmQueries.inboundGroupSessionCountBackedUp() else megolmQueries.inboundGroupSessionCount()).executeAsOne().toInt()

    /**
     * Uses the same mapping as the other readers, so rows without serialized data are left out.
     */
    fun inboundGroupSessionsToBackup(): ArrayList<MXInboundMegolmSessionWrapper> =
            megolmQueries.inboundGroupSessionSelectNotBackedUp(Long.MAX_VALUE).executeAsList().mapNotNullTo(ArrayList()) { it.toWrapper() }

    fun markBackupDoneForInboundGroupSessions(olmInboundGroupSessionWrappers: List<MXInboundMegolmSessionWrapper>) =
            database.transaction(false, MarkBackupDoneAction(olmInboundGroupSessionWrappers, this))

    fun resetBackupMarkers() = megolmQueries.inboundGroupSessionMarkAllNotBackedUp()

    /**
     * A room has a current outbound session only when its row holds outbound data. A NULL creation
     * time reads as 0, and share history is true only for 1.
     */
    fun getCurrentOutboundGroupSessionForRoom(roomId: String): OutboundGroupSessionWrapper? = roomStore.row(roomId)?.let { row ->
        row.outbound_serialized_data?.let {
            OutboundGroupSessionWrapper(deserialize<OlmOutboundGroupSession>(it), row.outbound_creation_time ?: 0, row.outbound_should_share_history == 1L)
        }
    }

    /**
     * A null session clears the room's outbound columns.
     */
    fun storeCurrentOutboundGroupSessionForRoom(roomId: String, session: OlmOutboundGroupSession?) = database.transaction {
        if (session == null) {
            roomQueries.roomClearOutbound(roomId)
        } else {
            roomQueries.roomInsertIgnore(roomId)
            // The row exists after the insert above. When an outbound session is already stored,
            // its creation time is kept: a session first stored at 1000 and saved again at 5000
            // keeps 1000. A room with no stored session takes the current clock time.
            val creationTime = roomStore.row(roomId)?.takeIf { it.outbound_serialized_data != null }?.outbound_creation_time ?: clock.epochMillis()
            // The share-history flag is copied from the room's setting as it stands at the time of
            // this write.
            roomQueries.roomUpdateOutbound(serialize(session), creationTime, if (shouldShareHistory(roomId)) 1L else 0L, roomId)
        }
    }

    /**
     * Null room or session ids become empty strings before the shared row is written.
     */
    fun markedSessionAsShared(chainIndex: Int, roomId: String?, sessionId: String?, userId: String, deviceId: String, deviceIdentityKey: String?) =
            database.transaction(false, MarkSessionAsSharedTransaction(roomStore, roomId.orEmpty(), sessionId.orEmpty(), userId, deviceId,
                    deviceIdentityKey, chainIndex))

    fun getSharedSessionInfo(roomId: String?, sessionId: String, deviceInfo: CryptoDeviceInfo): IMXCryptoStore.SharedSessionResult {
        // Matches on user, device and identity key, the same keys MarkSessionAsSharedTransaction
        // uses. A device seen under another identity key is therefore reported as not shared.
        val row = roomStore.getWsQueries().sharedSelectExact(roomId, sessionId, deviceInfo.userId, deviceInfo.deviceId, deviceInfo.identityKey())
                .executeAsOneOrNull()
        return IMXCryptoStore.SharedSessionResult(row != null, row?.chain_index?.toInt())
    }

    fun getSharedWithInfo(roomId: String?, sessionId: String?): MXUsersDevicesMap<Int> = MXUsersDevicesMap<Int>().also { map ->
        roomStore.getWsQueries().sharedSelectByRoomSession(roomId, sessionId).executeAsList().forEach {
            // Rows with a NULL user, device or chain index are skipped.
            if (it.user_id != null && it.device_id != null && it.chain_index != null) map.setObject(it.user_id, it.device_id, it.chain_index.toInt())
        }
    }

    private fun Withheld_session.toContent() = RoomKeyWithHeldContent(room_id, algorithm, session_id, sender_key, code_string, reason)

    fun addWithHeldMegolmSession(withHeldContent: RoomKeyWithHeldContent) = with(withHeldContent) {
        // Null fields of the content are written as empty strings.
        database.transaction(false, AddWithHeldTransaction(roomStore, roomId.orEmpty(), sessionId.orEmpty(), senderKey.orEmpty(),
                codeString.orEmpty(), reason.orEmpty()))
    }

    fun getWithHeldMegolmSession(roomId: String, sessionId: String): RoomKeyWithHeldContent? =
            roomStore.getWsQueries().withheldSelectByRoomSession(roomId, sessionId).executeAsOneOrNull()?.toContent()

    fun getWithHeldMegolmSessions(roomId: String): ArrayList<RoomKeyWithHeldContent> =
            roomStore.getWsQueries().withheldSelectByRoom(roomId).executeAsList().mapTo(ArrayList()) { it.toContent() }

    // Room key bundles (one per sender's user id in a room, looked up by the sender's device key) and accepted invites

    private val bundleQueries get() = database.cryptoRoomKeyBundleQueries

    fun storeReceivedRoomKeyBundle(roomId: String?, senderUserId: String, sessionId: String?, senderKey: String?) {
        // Without a room id, nothing is stored.
        roomId ?: return
        // Only the session id is kept, as canonical JSON. A null senderKey is stored as an empty
        // string, which getReceivedRoomKeyBundle turns back into null.
        bundleQueries.receivedBundleUpsert(roomId, senderUserId, senderKey.orEmpty(), CryptoJson.canonical(mapOf("session_id" to sessionId)))
    }

    fun getReceivedRoomKeyBundle(roomId: String, senderKey: String?): IMXCryptoStore.ReceivedBundle? =
            (bundleQueries.receivedBundleSelect(roomId, senderKey.orEmpty()).executeAsOneOrNull() as Received_room_key_bundle?)?.let {
                IMXCryptoStore.ReceivedBundle(it.room_id, it.sender_user_id, CryptoJson.parseObject(it.bundle_json)?.get("session_id") as String?,
                        it.sender_key?.takeIf { key -> key.isNotEmpty() })
            }

    fun deleteReceivedRoomKeyBundle(roomId: String, senderKey: String?) = bundleQueries.receivedBundleDelete(roomId, senderKey.orEmpty())

    private fun Room_pending_key_bundle.toModel() = IMXCryptoStore.InviteAccepted(room_id, inviter, accepted_at)

    fun storeInviteAccepted(timestamp: Long, roomId: String, inviter: String) = bundleQueries.pendingBundleUpsert(roomId, inviter, timestamp)

    fun getInviteAccepted(roomId: String): IMXCryptoStore.InviteAccepted? =
            (bundleQueries.pendingBundleSelect(roomId).executeAsOneOrNull() as Room_pending_key_bundle?)?.toModel()

    fun getAllInvitesAccepted(): ArrayList<IMXCryptoStore.InviteAccepted> =
            bundleQueries.pendingBundleSelectAll().executeAsList().mapTo(ArrayList()) { (it as Room_pending_key_bundle).toModel() }

    fun deleteInviteAccepted(roomId: String) = bundleQueries.pendingBundleDelete(roomId)

    // Key backup

    fun getKeyBackupVersion(): String? = metadata?.backup_version

    fun setKeyBackupVersion(keyBackupVersion: String?) = metadataStore.queries.metadataUpdateBackupVersion(keyBackupVersion)

    fun getKeysBackupData(): KeysBackupData? = database.cryptoBackupAuditQueries.backupDataSelectFirst().executeAsOneOrNull()?.let {
        KeysBackupData(it.backup_last_server_hash, it.backup_last_server_number_of_keys?.toInt())
    }

    fun setKeysBackupData(keysBackupData: KeysBackupData?) {
        // A null value deletes every backup data row instead of storing nulls.
        if (keysBackupData == null) {
            database.cryptoBackupAuditQueries.backupDataDeleteAll()
        } else {
            database.cryptoBackupAuditQueries.backupDataUpsert(keysBackupData.backupLastServerHash, keysBackupData.backupLastServerNumberOfKeys?.toLong())
        }
    }

    fun saveBackupRecoveryKey(recoveryKey: String?, version: String?) = metadataStore.queries.metadataUpdateRecoveryKey(recoveryKey, version)

    fun getKeyBackupRecoveryKeyInfo(): SavedKeyBackupKeyInfo? = metadata?.let {
        // The key and the version are both needed. If either one is missing, the result is null.
        val key = it.key_backup_recovery_key ?: return null
        val version = it.key_backup_recovery_key_version ?: return null
        SavedKeyBackupKeyInfo(key, version)
    }

    // Key requests and audit trail

    fun getOrAddOutgoingRoomKeyRequest(requestBody: RoomKeyRequestBody, recipients: Map<String, List<String>>, fromIndex: Int): OutgoingKeyRequest? =
            keyRequestStore.getOrAddOutgoingRoomKeyRequest(requestBody, recipients, fromIndex)

    fun getOutgoingRoomKeyRequest(requestBody: RoomKeyRequestBody): OutgoingKeyRequest? = keyRequestStore.getOutgoingRoomKeyRequest(requestBody)

    fun getOutgoingRoomKeyRequest(roomId: String, sessionId: String, algorithm: String?, senderKey: String): ArrayList<OutgoingKeyRequest> =
            keyRequestStore.getOutgoingRoomKeyRequest(roomId, sessionId)
                    .filterTo(ArrayList()) { it.requestBody?.algorithm == algorithm && it.requestBody?.senderKey == senderKey }

    fun getOutgoingRoomKeyRequests(inStates: Set<OutgoingRoomKeyRequestState>): ArrayList<OutgoingKeyRequest> =
            keyRequestStore.getOutgoingRoomKeyRequests(inStates)

    fun updateOutgoingRoomKeyRequestState(requestId: String?, newState: OutgoingRoomKeyRequestState) =
            keyRequestStore.updateOutgoingRoomKeyRequestState(requestId, newState)

    fun updateOutgoingRoomKeyRequiredIndex(newIndex: Int, requestId: String?) = keyRequestStore.updateOutgoingRoomKeyRequiredIndex(newIndex, requestId)

    fun updateOutgoingRoomKeyReply(roomId: String, sessionId: String, algorithm: String, senderKey: String, fromDevice: String?, event: Event) =
            keyRequestStore.updateOutgoingRoomKeyReply(roomId, sessionId, algorithm, senderKey, fromDevice, event)

    fun deleteOutgoingRoomKeyRequest(requestId: String?) = keyRequestStore.deleteOutgoingRoomKeyRequest(requestId)

    fun deleteOutgoingRoomKeyRequestInState(state: OutgoingRoomKeyRequestState) = keyRequestStore.deleteOutgoingRoomKeyRequestInState(state)

    fun getGossipingEvents(): ArrayList<Event> = keyRequestStore.getGossipingEvents()

    /**
     * Each entry stores the clock time, the TrailType name and the info as canonical JSON.
     * mapToAuditTrail reads these back and keeps only the room, session, user and device ids.
     */
    private fun saveAuditTrail(type: TrailType, info: Map<String, Any?>) =
            database.cryptoBackupAuditQueries.auditInsert(clock.epochMillis(), type.name, CryptoJson.canonical(info))

    fun saveForwardKeyAuditTrail(roomId: String, sessionId: String, senderKey: String, userId: String, deviceId: String, chainIndex: Long?) =
            saveAuditTrail(TrailType.OutgoingKeyForward, mapOf("room_id" to roomId, "session_id" to sessionId, "sender_key" to senderKey,
                    "user_id" to userId, "device_id" to deviceId, "chain_index" to chainIndex))

    fun saveIncomingForwardKeyAuditTrail(roomId: String?, sessionId: String?, senderKey: String, algorithm: String?, userId: String?, deviceId: String?,
            chainIndex: Long?) = saveAuditTrail(TrailType.IncomingKeyForward, mapOf("room_id" to roomId, "session_id" to sessionId,
            "sender_key" to senderKey, "algorithm" to algorithm, "user_id" to userId, "device_id" to deviceId, "chain_index" to chainIndex))

    fun saveIncomingKeyRequestAuditTrail(requestId: String, roomId: String, sessionId: String, senderKey: String, fromUser: String, fromDevice: String) =
            saveAuditTrail(TrailType.IncomingKeyRequest, mapOf("request_id" to requestId, "room_id" to roomId, "session_id" to sessionId,
                    "sender_key" to senderKey, "user_id" to fromUser, "device_id" to fromDevice))

    fun saveWithheldAuditTrail(roomId: String, sessionId: String, senderKey: String, code: WithHeldCode, userId: String, deviceId: String) =
            saveAuditTrail(TrailType.OutgoingKeyWithheld, mapOf("room_id" to roomId, "session_id" to sessionId, "sender_key" to senderKey,
                    "code" to code.value, "user_id" to userId, "device_id" to deviceId))

    /** Drops the key requests and audit entries older than a week. */
    fun tidyUpDataBase() {
        // 7 * 24 * 3600 is the Int 604,800, and multiplying by 1000L widens it to the Long
        // 604,800,000 ms, so the Int never overflows.
        val olderThan = clock.epochMillis() - 7 * 24 * 3600 * 1000L
        keyRequestStore.deleteOlderThan(olderThan)
        // Audit entries are cut at the same moment as the key requests.
        database.cryptoBackupAuditQueries.auditDeleteOlderThan(olderThan)
    }
}

/** What an audit trail entry names, as kept in its JSON. */
internal data class StoredAuditInfo(
        override val roomId: String,
        override val sessionId: String,
        override val userId: String,
        override val deviceId: String
) : AuditInfo

/** An audit_trail row as an entry, or null when its type or content can't be read. */
internal fun mapToAuditTrail(ageLocalTs: Long?, type: String?, contentJson: String?): AuditTrail? {
    // The stored type must match a TrailType name exactly, as saveAuditTrail writes type.name.
    val trailType = TrailType.values().firstOrNull { it.name == type } ?: return null
    val content = CryptoJson.parseObject(contentJson) ?: return null
    // A missing value, or one that is not a string, becomes "".
    fun text(key: String) = content[key] as? String ?: ""
    // A NULL timestamp becomes 0.
    return AuditTrail(ageLocalTs ?: 0, trailType, StoredAuditInfo(text("room_id"), text("session_id"), text("user_id"), text("device_id")))
}

/**
 * Java object serialization into bytes, then Base64 so the result fits in a text column.
 * OlmAccount and the olm session types pass through here.
 */
private fun serialize(value: Serializable): String {
    val bytes = ByteArrayOutputStream()
    ObjectOutputStream(bytes).use { it.writeObject(value) }
    return Base64.getEncoder().encodeToString(bytes.toByteArray())
}

/**
 * The reverse of serialize. Because T is reified, the cast is checked, so a stored object of
 * another class throws ClassCastException.
 */
private inline fun <reified T> deserialize(text: String): T =
        ObjectInputStream(Base64.getDecoder().decode(text).inputStream()).use { it.readObject() as T }

/**
 * The keys written here are the ones inboundDataFromJson reads.
 */
private fun inboundDataToJson(data: InboundGroupSessionData): String = CryptoJson.canonical(mapOf(
        "room_id" to data.roomId, "sender_key" to data.senderKey, "keys_claimed" to data.keysClaimed,
        "forwarding_curve25519_key_chain" to data.forwardingCurve25519KeyChain, "shared_history" to data.sharedHistory, "trusted" to data.trusted))

@Suppress("UNCHECKED_CAST")
private fun inboundDataFromJson(json: String?): InboundGroupSessionData {
    // When parseObject returns null, every field is null. shared_history is true only for a JSON
    // true, so a missing value gives false.
    val map = CryptoJson.parseObject(json).orEmpty()
    return InboundGroupSessionData(
            roomId = map["room_id"] as String?,
            senderKey = map["sender_key"] as String?,
            keysClaimed = map["keys_claimed"] as Map<String, String>?,
            forwardingCurve25519KeyChain = map["forwarding_curve25519_key_chain"] as List<String>?,
            sharedHistory = map["shared_history"] == true,
            trusted = map["trusted"] as Boolean?
    )
}

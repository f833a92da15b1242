package org.gallarel.android.sdk.internal.crypto

import org.gallarel.android.sdk.api.session.crypto.crosssigning.MXCrossSigningInfo
import org.gallarel.android.sdk.api.session.crypto.crosssigning.PrivateKeysInfo
import org.gallarel.android.sdk.api.session.crypto.keysbackup.SavedKeyBackupKeyInfo
import org.gallarel.android.sdk.api.session.crypto.model.CryptoDeviceInfo
import org.gallarel.android.sdk.api.session.crypto.model.MXUsersDevicesMap
import org.gallarel.android.sdk.api.session.events.model.content.RoomKeyWithHeldContent
import org.gallarel.android.sdk.internal.crypto.model.MXInboundMegolmSessionWrapper
import org.gallarel.android.sdk.internal.crypto.model.OlmSessionWrapper
import org.gallarel.android.sdk.internal.crypto.model.OutboundGroupSessionWrapper
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore
import org.gallarel.olm.OlmAccount
import org.gallarel.olm.OlmOutboundGroupSession
import org.gallarel.android.sdk.api.session.crypto.OutgoingKeyRequest
import org.gallarel.android.sdk.api.session.crypto.OutgoingRoomKeyRequestState
import org.gallarel.android.sdk.api.session.crypto.model.RoomKeyRequestBody
import java.lang.reflect.Proxy
import java.util.UUID

/** The crypto store members the crypto classes use, in memory; any other member throws. */
internal class MemoryCryptoStore(private val deviceId: String) : IMXCryptoStore by unsupported() {
    private val account = OlmAccount()
    private var deviceKeysUploaded = false
    private val roomAlgorithms = HashMap<String, String?>()
    private val trackingStatuses = LinkedHashMap<String, Int>()
    private val devices = HashMap<String, LinkedHashMap<String, CryptoDeviceInfo>>()
    private val olmSessions = HashMap<String, MutableList<OlmSessionWrapper>>()
    private val inbound = LinkedHashMap<Pair<String, String>, MXInboundMegolmSessionWrapper>()
    private val backedUp = HashSet<Pair<String, String>>()
    private val outbound = HashMap<String, OutboundGroupSessionWrapper>()
    private val shared = HashMap<String, MXUsersDevicesMap<Int>>()
    private var globalBlacklist = false
    private val roomBlacklist = HashSet<String>()
    private var backupVersion: String? = null
    private var recoveryKey: SavedKeyBackupKeyInfo? = null
    private var privateKeys: PrivateKeysInfo? = null
    private val keyRequests = LinkedHashMap<RoomKeyRequestBody, OutgoingKeyRequest>()

    override fun <T> doWithOlmAccount(block: (OlmAccount) -> T): T = synchronized(account) { block(account) }
    override fun saveOlmAccount() = Unit
    override fun getDeviceId(): String = deviceId
    override fun close() = Unit
    override fun areDeviceKeysUploaded() = deviceKeysUploaded
    override fun setDeviceKeysUploaded() {
        deviceKeysUploaded = true
    }

    override fun getRoomAlgorithm(roomId: String) = roomAlgorithms[roomId]
    override fun storeRoomAlgorithm(roomId: String, algorithm: String?) {
        roomAlgorithms[roomId] = algorithm
    }

    override fun shouldEncryptForInvitedMembers(roomId: String) = true
    override fun shouldShareHistory(roomId: String) = false
    override fun getGlobalBlacklistUnverifiedDevices() = globalBlacklist
    override fun setGlobalBlacklistUnverifiedDevices(block: Boolean) {
        globalBlacklist = block
    }

    override fun getBlockUnverifiedDevices(roomId: String) = roomId in roomBlacklist
    override fun blockUnverifiedDevicesInRoom(roomId: String, newValue: Boolean) {
        if (newValue) roomBlacklist.add(roomId) else roomBlacklist.remove(roomId)
    }

    override fun getDeviceTrackingStatuses() = LinkedHashMap(trackingStatuses)
    override fun saveDeviceTrackingStatuses(deviceTrackingStatuses: LinkedHashMap<String, Int>?) {
        trackingStatuses.clear()
        deviceTrackingStatuses?.let { trackingStatuses.putAll(it) }
    }

    override fun getUserDevices(userId: String) = devices[userId]?.let { LinkedHashMap(it) }
    override fun getUserDeviceList(userId: String) = devices[userId]?.values?.let { ArrayList(it) }
    override fun getUserDevice(userId: String, deviceId: String) = devices[userId]?.get(deviceId)
    override fun storeUserDevices(userId: String, devicesKeyValueMap: LinkedHashMap<String, CryptoDeviceInfo>?) {
        if (devicesKeyValueMap == null) devices.remove(userId) else devices[userId] = LinkedHashMap(devicesKeyValueMap)
    }

    override fun setDeviceTrust(userId: String, deviceId: String, crossSignedVerified: Boolean, locallyVerified: Boolean?) {
        devices[userId]?.get(deviceId)?.let {
            it.trustLevel = org.gallarel.android.sdk.api.session.crypto.crosssigning.DeviceTrustLevel(crossSignedVerified, locallyVerified)
        }
    }

    override fun storeSession(olmSessionWrapper: OlmSessionWrapper?, deviceKey: String) {
        olmSessionWrapper ?: return
        val list = olmSessions.getOrPut(deviceKey) { mutableListOf() }
        if (list.none { it === olmSessionWrapper }) list.add(olmSessionWrapper)
    }

    override fun getDeviceSessionIds(deviceKey: String) = olmSessions[deviceKey]?.map { it.olmSession.sessionIdentifier() }?.let { ArrayList(it) }
    override fun getDeviceSession(sessionId: String, deviceKey: String) = olmSessions[deviceKey]?.firstOrNull { it.olmSession.sessionIdentifier() == sessionId }
    override fun getLastUsedSessionId(deviceKey: String) = olmSessions[deviceKey]?.maxByOrNull { it.lastReceivedMessageTs }?.olmSession?.sessionIdentifier()

    override fun storeInboundGroupSessions(sessions: List<MXInboundMegolmSessionWrapper>?) {
        sessions?.forEach { inbound[it.safeSessionId!! to it.senderKey!!] = it }
    }

    override fun getInboundGroupSession(sessionId: String, senderKey: String) = inbound[sessionId to senderKey]
    override fun getInboundGroupSessions() = ArrayList(inbound.values)
    override fun removeInboundGroupSession(sessionId: String, senderKey: String) {
        inbound.remove(sessionId to senderKey)
    }

    override fun inboundGroupSessionsToBackup() = ArrayList(inbound.filterKeys { it !in backedUp }.values)
    override fun markBackupDoneForInboundGroupSessions(olmInboundGroupSessionWrappers: List<MXInboundMegolmSessionWrapper>) {
        olmInboundGroupSessionWrappers.forEach { backedUp.add(it.safeSessionId!! to it.senderKey!!) }
    }

    override fun resetBackupMarkers() = backedUp.clear()
    override fun getKeyBackupVersion() = backupVersion
    override fun setKeyBackupVersion(keyBackupVersion: String?) {
        backupVersion = keyBackupVersion
    }

    override fun saveBackupRecoveryKey(recoveryKey: String?, version: String?) {
        this.recoveryKey = if (recoveryKey != null && version != null) SavedKeyBackupKeyInfo(recoveryKey, version) else null
    }

    override fun getKeyBackupRecoveryKeyInfo() = recoveryKey

    override fun getCurrentOutboundGroupSessionForRoom(roomId: String) = outbound[roomId]
    override fun storeCurrentOutboundGroupSessionForRoom(roomId: String, session: OlmOutboundGroupSession?) {
        if (session == null) outbound.remove(roomId) else outbound[roomId] = outbound[roomId]?.takeIf { it.outboundGroupSession === session }
                ?: OutboundGroupSessionWrapper(session, System.currentTimeMillis())
    }

    override fun getSharedWithInfo(roomId: String?, sessionId: String?) = shared.getOrPut("$roomId|$sessionId") { MXUsersDevicesMap() }
    override fun markedSessionAsShared(chainIndex: Int, roomId: String?, sessionId: String?, userId: String, deviceId: String, deviceIdentityKey: String?) {
        getSharedWithInfo(roomId, sessionId).setObject(userId, deviceId, chainIndex)
    }

    override fun getOrAddOutgoingRoomKeyRequest(requestBody: RoomKeyRequestBody, recipients: Map<String, List<String>>, fromIndex: Int) =
            keyRequests.getOrPut(requestBody) { OutgoingKeyRequest(requestBody, recipients, fromIndex, UUID.randomUUID().toString(), OutgoingRoomKeyRequestState.UNSENT) }

    override fun getOutgoingRoomKeyRequest(requestBody: RoomKeyRequestBody) = keyRequests[requestBody]
    override fun getOutgoingRoomKeyRequests(inStates: Set<OutgoingRoomKeyRequestState>) = ArrayList(keyRequests.values.filter { it.state in inStates })
    override fun updateOutgoingRoomKeyRequestState(requestId: String?, newState: OutgoingRoomKeyRequestState) {
        keyRequests.entries.firstOrNull { it.value.requestId == requestId }?.let { it.setValue(it.value.copy(state = newState)) }
    }

    override fun deleteOutgoingRoomKeyRequest(requestId: String?) {
        keyRequests.values.removeAll { it.requestId == requestId }
    }

    override fun saveForwardKeyAuditTrail(roomId: String, sessionId: String, senderKey: String, userId: String, deviceId: String, chainIndex: Long?) = Unit

    override fun getWithHeldMegolmSession(roomId: String, sessionId: String): RoomKeyWithHeldContent? = null
    override fun getCrossSigningInfo(userId: String): MXCrossSigningInfo? = null
    override fun getMyCrossSigningInfo(): MXCrossSigningInfo? = null
    override fun getCrossSigningPrivateKeys(): PrivateKeysInfo? = privateKeys
    override fun storePrivateKeysInfo(mskPrivateKey: String?, uskPrivateKey: String?, sskPrivateKey: String?) {
        privateKeys = PrivateKeysInfo(master = mskPrivateKey, selfSigned = sskPrivateKey, user = uskPrivateKey)
    }
}

private inline fun <reified T> unsupported(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
    throw UnsupportedOperationException("MemoryCryptoStore." + method.name)
} as T

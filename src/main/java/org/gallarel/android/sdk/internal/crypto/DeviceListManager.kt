/*
 * Keeps a tracking status per user in the crypto store and downloads device keys for users whose
 * status calls for it. startTrackingDeviceList, handleDeviceListsChanges and
 * invalidateAllDeviceLists move users between not tracked, pending download and up to date.
 * refreshOutdatedDeviceLists and downloadKeys then fetch lists through doKeyDownloadForUsers. That
 * method marks users in progress, downloads them, and checks each device's IDs and self-signature.
 * It keeps a known device when its key differs, stores the devices and cross-signing keys, and
 * notifies listeners. The status methods each read the map from the store, change it and save it
 * back.
 */
package org.gallarel.android.sdk.internal.crypto

import kotlinx.coroutines.CoroutineScope
import org.gallarel.android.sdk.api.MatrixConfiguration
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.auth.data.Credentials
import org.gallarel.android.sdk.api.session.crypto.crosssigning.CryptoCrossSigningKey
import org.gallarel.android.sdk.api.session.crypto.crosssigning.DeviceTrustLevel
import org.gallarel.android.sdk.api.session.crypto.crosssigning.UserIdentity
import org.gallarel.android.sdk.internal.crypto.store.UserDataToStore
import org.gallarel.android.sdk.api.session.crypto.model.CryptoDeviceInfo
import org.gallarel.android.sdk.api.session.crypto.model.MXUsersDevicesMap
import org.gallarel.android.sdk.internal.crypto.model.rest.DeviceKeysWithUnsigned
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultDownloadKeysForUsers
import org.gallarel.android.sdk.internal.crypto.tasks.`DownloadKeysForUsersTask$Params`
import org.gallarel.android.sdk.internal.session.sync.SyncTokenStore
import org.gallarel.android.sdk.internal.util.time.DefaultClock
import timber.log.Timber

/**
 * The device lists of the users this device shares encrypted rooms with: which users are
 * tracked, which lists are out of date (the sync says who changed), and their download with the
 * check of each device's own signature.
 */
internal class DeviceListManager(
        private val cryptoStore: IMXCryptoStore,
        private val olmDevice: MXOlmDevice,
        private val syncTokenStore: SyncTokenStore,
        private val credentials: Credentials,
        private val downloadKeysForUsersTask: DefaultDownloadKeysForUsers,
        private val cryptoSessionInfoProvider: CryptoSessionInfoProvider,
        private val coroutineDispatchers: MatrixCoroutineDispatchers,
        private val cryptoCoroutineScope: CoroutineScope,
        private val clock: DefaultClock,
        private val matrixConfiguration: MatrixConfiguration
) {
    /**
     * Called after each successful download with every user that was requested, including users
     * for whom the server returned no devices.
     */
    interface UserDevicesUpdateListener {
        fun onUsersDeviceUpdate(userIds: List<String>)
    }

    /**
     * Guarded by synchronizing on the list itself. doKeyDownloadForUsers copies the list under the
     * lock and calls listeners outside it, so a listener that adds or removes listeners changes
     * the list, not the copy being walked.
     */
    private val deviceChangeListeners = mutableListOf<UserDevicesUpdateListener>()

    fun addListener(listener: UserDevicesUpdateListener) {
        synchronized(deviceChangeListeners) { deviceChangeListeners.add(listener) }
    }

    fun removeListener(listener: UserDevicesUpdateListener) {
        synchronized(deviceChangeListeners) { deviceChangeListeners.remove(listener) }
    }

    /** Starts tracking users whose lists are not tracked yet. */
    fun startTrackingDeviceList(userIds: List<String>?) {
        if (userIds.isNullOrEmpty()) return
        val statuses = cryptoStore.getDeviceTrackingStatuses()
        var changed = false
        userIds.forEach {
            // Only absent or untracked users change, so a user already pending, in progress or up
            // to date keeps its status. Example: with {a: up to date}, a call for [a, b] sets b to
            // pending and leaves a alone.
            if (statuses[it] == null || statuses[it] == TRACKING_STATUS_NOT_TRACKED) {
                statuses[it] = TRACKING_STATUS_PENDING_DOWNLOAD
                changed = true
            }
        }
        // Saved only when at least one user changed, so a call naming only tracked users writes
        // nothing.
        if (changed) cryptoStore.saveDeviceTrackingStatuses(statuses)
    }

    /** The sync told which users changed their devices and which left all shared rooms. */
    fun handleDeviceListsChanges(changed: Collection<String>, left: Collection<String>) {
        val statuses = cryptoStore.getDeviceTrackingStatuses()
        // Users missing from the map are ignored, so a change for an unknown user does not start
        // tracking it. The left list is applied second, so a user in both lists ends up not
        // tracked.
        changed.forEach { if (statuses.containsKey(it)) statuses[it] = TRACKING_STATUS_PENDING_DOWNLOAD }
        left.forEach { if (statuses.containsKey(it)) statuses[it] = TRACKING_STATUS_NOT_TRACKED }
        cryptoStore.saveDeviceTrackingStatuses(statuses)
    }

    /** Marks every tracked list as out of date (after an initial sync). */
    fun invalidateAllDeviceLists() {
        // Every key in the map becomes pending, including users marked not tracked, because
        // handleDeviceListsChanges only checks that the key is present.
        handleDeviceListsChanges(cryptoStore.getDeviceTrackingStatuses().keys.toList(), emptyList())
    }

    /** Downloads the lists still pending. */
    suspend fun refreshOutdatedDeviceLists() {
        val statuses = cryptoStore.getDeviceTrackingStatuses()
        // Users whose download is already in progress are not picked, so no second request is sent
        // for them here.
        val outdated = statuses.filterValues { it == TRACKING_STATUS_PENDING_DOWNLOAD }.keys.toList()
        if (outdated.isNotEmpty()) doKeyDownloadForUsers(outdated)
    }

    /** The devices of the users, downloaded first when not known, out of date, or forced. */
    suspend fun downloadKeys(userIds: List<String>, forceDownload: Boolean): MXUsersDevicesMap<CryptoDeviceInfo> {
        val result = MXUsersDevicesMap<CryptoDeviceInfo>()
        val toDownload = ArrayList<String>()
        val statuses = cryptoStore.getDeviceTrackingStatuses()
        userIds.distinct().forEach { userId ->
            val devices = cryptoStore.getUserDevices(userId)
            // A stored list is used only when the download is not forced, the store returns
            // devices for the user, and the status is up to date. Example: [a, a, b] with a up to
            // date and b never downloaded takes a from the store and makes one download for [b].
            if (forceDownload || devices == null || statuses[userId] != TRACKING_STATUS_UP_TO_DATE) {
                toDownload.add(userId)
            } else {
                result.setObjects(userId, devices)
            }
        }
        // If the download fails, the requested users are missing from the result, which then holds
        // only lists taken from the store.
        if (toDownload.isNotEmpty()) result.addEntriesFromMap(doKeyDownloadForUsers(toDownload))
        return result
    }

    /**
     * Downloading a user starts tracking it: whatever status it had, it is marked in progress here
     * and up to date on success.
     */
    private suspend fun doKeyDownloadForUsers(downloadUsers: List<String>): MXUsersDevicesMap<CryptoDeviceInfo> {
        val result = MXUsersDevicesMap<CryptoDeviceInfo>()
        val inProgress = cryptoStore.getDeviceTrackingStatuses()
        downloadUsers.forEach { inProgress[it] = TRACKING_STATUS_DOWNLOAD_IN_PROGRESS }
        // Saved before the request, so a refreshOutdatedDeviceLists call made meanwhile does not
        // pick the same users.
        cryptoStore.saveDeviceTrackingStatuses(inProgress)
        val response = try {
            downloadKeysForUsersTask.execute(`DownloadKeysForUsersTask$Params`(null, ArrayList(downloadUsers)))
        } catch (failure: Throwable) {
            Timber.e(failure, "## doKeyDownloadForUsers() failed")
            val statuses = cryptoStore.getDeviceTrackingStatuses()
            // Every requested user goes back to pending, so the next refresh retries them.
            // Listeners are not notified and the returned map is empty.
            downloadUsers.forEach { statuses[it] = TRACKING_STATUS_PENDING_DOWNLOAD }
            cryptoStore.saveDeviceTrackingStatuses(statuses)
            return result
        }
        // The statuses are read again rather than reusing inProgress, so a status saved during the
        // download is kept, such as pending from a sync change. Only users still in progress
        // become up to date.
        val statuses = cryptoStore.getDeviceTrackingStatuses()
        for (userId in downloadUsers) {
            val previous = cryptoStore.getUserDevices(userId).orEmpty()
            val devices = LinkedHashMap<String, CryptoDeviceInfo>()
            // A user missing from the response gets an empty device map, which is still stored and
            // marked up to date.
            response.deviceKeys?.get(userId)?.forEach { (deviceId, deviceKeys) ->
                val device = toDeviceInfo(deviceKeys) ?: return@forEach
                // The device is dropped when the IDs inside its keys differ from the user and
                // device it was listed under, or when it is not signed by its own key.
                if (device.deviceId != deviceId || device.userId != userId || !isSignedByItself(device)) {
                    Timber.w("## doKeyDownloadForUsers() : dropping bad device $userId|$deviceId")
                    return@forEach
                }
                val known = previous[deviceId]
                if (known != null && known.fingerprint() != device.fingerprint()) {
                    // The ed25519 key of a known device never changes; a new one is refused.
                    Timber.e("## doKeyDownloadForUsers() : ed25519 key of $userId|$deviceId changed")
                    // The stored device stays in the list with its old key, trust and blocked
                    // state, in place of the downloaded one.
                    devices[deviceId] = known
                    return@forEach
                }
                // A known device keeps its trust. A new device that is this session's own device
                // is locally verified, and any other new device starts unverified.
                device.trustLevel = known?.trustLevel ?: if (userId == credentials.userId && deviceId == credentials.deviceId) {
                    DeviceTrustLevel(crossSigningVerified = false, locallyVerified = true)
                } else {
                    DeviceTrustLevel(crossSigningVerified = false, locallyVerified = false)
                }
                device.isBlocked = known?.isBlocked ?: false
                devices[deviceId] = device
            }
            cryptoStore.storeUserDevices(userId, devices)
            // The user's cross-signing keys, kept for the cross-signing trust of users and devices.
            cryptoStore.storeData(UserDataToStore(userIdentities = mutableMapOf(userId to UserIdentity(
                    crossSigningKey(response.masterKeys?.get(userId)), crossSigningKey(response.selfSigningKeys?.get(userId)),
                    crossSigningKey(response.userSigningKeys?.get(userId))))))
            if (statuses[userId] == TRACKING_STATUS_DOWNLOAD_IN_PROGRESS) statuses[userId] = TRACKING_STATUS_UP_TO_DATE
            result.setObjects(userId, devices)
        }
        cryptoStore.saveDeviceTrackingStatuses(statuses)
        val listeners = synchronized(deviceChangeListeners) { deviceChangeListeners.toList() }
        // Each listener's exception is caught and dropped, so one failing listener does not stop
        // the others from being called.
        listeners.forEach { runCatching { it.onUsersDeviceUpdate(downloadUsers) } }
        return result
    }

    @Suppress("UNCHECKED_CAST")
    private fun crossSigningKey(json: Map<String, Any>?): CryptoCrossSigningKey? = json?.let {
        CryptoCrossSigningKey(
                userId = it["user_id"] as? String ?: return null,
                usages = it["usage"] as? List<String>,
                keys = it["keys"] as? Map<String, String> ?: return null,
                signatures = it["signatures"] as? Map<String, Map<String, String>>
        )
    }

    private fun toDeviceInfo(keys: DeviceKeysWithUnsigned): CryptoDeviceInfo? {
        // Returns null when the keys lack a device or user ID, and the caller then skips that
        // device. The first-seen time is the clock's time of this download.
        return CryptoDeviceInfo(
                deviceId = keys.deviceId ?: return null,
                userId = keys.userId ?: return null,
                algorithms = keys.algorithms,
                keys = keys.keys,
                signatures = keys.signatures,
                unsigned = keys.unsigned,
                firstTimeSeenLocalTs = clock.epochMillis()
        )
    }

    private fun isSignedByItself(device: CryptoDeviceInfo): Boolean {
        // Fails when there is no fingerprint or no signature by the device's own user under
        // ed25519:<deviceId>. Example: device ABC of user @u needs an entry at
        // signatures[@u][ed25519:ABC].
        val fingerprint = device.fingerprint() ?: return false
        val signature = device.signatures?.get(device.userId)?.get("ed25519:" + device.deviceId) ?: return false
        return try {
            // The value verifySignature returns is not used. Only whether it throws decides, and
            // any exception counts as not signed.
            olmDevice.verifySignature(fingerprint, device.signalableJSONDictionary(), signature)
            true
        } catch (e: Exception) {
            false
        }
    }

    companion object {
        /**
         * These numbers are the per-user values kept in the store's tracking map, so changing one
         * changes how statuses already stored are read.
         */
        const val TRACKING_STATUS_NOT_TRACKED = -1
        const val TRACKING_STATUS_PENDING_DOWNLOAD = 1
        const val TRACKING_STATUS_DOWNLOAD_IN_PROGRESS = 2
        const val TRACKING_STATUS_UP_TO_DATE = 3
        const val TRACKING_STATUS_UNREACHABLE_SERVER = 4
    }
}

package org.gallarel.android.sdk.api.session

import org.gallarel.android.sdk.api.session.signout.SignOutService
import org.gallarel.android.sdk.api.auth.data.SessionParams
import org.gallarel.android.sdk.api.federation.FederationService
import org.gallarel.android.sdk.api.session.accountdata.EncryptedAccountDataService
import org.gallarel.android.sdk.api.session.accountdata.SessionAccountDataService
import org.gallarel.android.sdk.api.session.crypto.CryptoService
import org.gallarel.android.sdk.api.session.homeserver.HomeServerCapabilitiesService
import org.gallarel.android.sdk.api.session.homeserver.HomeServerUrlsService
import org.gallarel.android.sdk.api.session.identity.IdentityService
import org.gallarel.android.sdk.api.session.profile.ProfileService
import org.gallarel.android.sdk.api.session.room.RoomService
import org.gallarel.android.sdk.api.session.search.EventIndexService
import org.gallarel.android.sdk.api.session.search.SearchService
import org.gallarel.android.sdk.api.session.securestorage.SharedSecretStorageService
import org.gallarel.android.sdk.api.session.sync.SyncService
import org.gallarel.android.sdk.api.session.user.UserService
import org.gallarel.android.sdk.internal.session.SessionListeners
import org.gallarel.android.sdk.internal.session.directory.DefaultRoomDirectoryService
import org.gallarel.android.sdk.internal.session.space.DefaultSpaceService

/**
 * One signed-in account on one homeserver: its parameters, and the services through which the app
 * reads and changes its data. [open] before use, [close] when done.
 */
interface Session {
    val sessionParams: SessionParams

    /** The id of this session, unique on this device. */
    val sessionId: String

    val myUserId: String
        get() = sessionParams.userId

    val isOpenable: Boolean

    /** Whether [open] ran and [close] has not since. */
    val isOpen: Boolean

    fun open()

    fun close()

    /** Tells [listener] of the session's life and of its session-wide server errors. */
    fun addListener(listener: SessionListeners.Listener)

    fun removeListener(listener: SessionListeners.Listener)

    fun roomService(): RoomService

    fun signOutService(): SignOutService

    fun userService(): UserService

    fun accountDataService(): SessionAccountDataService

    /** Account data kept encrypted with the account-data key. */
    fun encryptedAccountDataService(): EncryptedAccountDataService

    fun profileService(): ProfileService

    fun syncService(): SyncService

    fun cryptoService(): CryptoService

    fun homeServerCapabilitiesService(): HomeServerCapabilitiesService

    fun homeServerUrlsService(): HomeServerUrlsService

    fun federationService(): FederationService

    fun eventIndexService(): EventIndexService

    fun searchService(): SearchService

    fun sharedSecretStorageService(): SharedSecretStorageService

    /** The identity server the user chose, for discovery. */
    fun identityService(): IdentityService

    /** The public room directories. */
    fun roomDirectoryService(): DefaultRoomDirectoryService

    /** The spaces: their children, peeking, joining and leaving. */
    fun spaceService(): DefaultSpaceService
}

/*
 * Acts as the session object handed to callers. It holds the session's id and parameters, hands
 * out its services, and drives opening and closing. Almost every service arrives as a Dagger Lazy,
 * so a service is built on the first call to its accessor, and that same instance is returned
 * afterwards. The open flag lives in the injected SessionState, not in this class. open and close
 * both check that flag first, then notify the lifecycle observers before the SessionListeners;
 * close also stops sync.
 */
package org.gallarel.android.sdk.internal.session

import dagger.Lazy
import okhttp3.OkHttpClient
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.auth.data.SessionParams
import org.gallarel.android.sdk.api.federation.FederationService
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.accountdata.SessionAccountDataService
import org.gallarel.android.sdk.api.session.content.ContentUploadStateTracker
import org.gallarel.android.sdk.api.session.crypto.CryptoService
import org.gallarel.android.sdk.api.session.file.ContentDownloadStateTracker
import org.gallarel.android.sdk.api.session.homeserver.HomeServerCapabilitiesService
import org.gallarel.android.sdk.api.session.homeserver.HomeServerUrlsService
import org.gallarel.android.sdk.api.session.profile.ProfileService
import org.gallarel.android.sdk.api.session.pushrules.PushRuleService
import org.gallarel.android.sdk.api.session.sync.SyncService
import org.gallarel.android.sdk.api.session.user.UserService
import org.gallarel.android.sdk.internal.auth.db.SqlSessionParamsStore
import org.gallarel.android.sdk.internal.network.GlobalError
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.platform.WorkManagerTaskScheduler
import org.gallarel.android.sdk.internal.session.account.DefaultAccountService
import org.gallarel.android.sdk.internal.session.admin.DefaultAdminService
import org.gallarel.android.sdk.internal.session.cache.DefaultCacheService
import org.gallarel.android.sdk.internal.session.call.DefaultCallSignalingService
import org.gallarel.android.sdk.internal.session.content.DefaultContentUrlResolver
import org.gallarel.android.sdk.internal.session.contentscanner.DisabledContentScannerService
import org.gallarel.android.sdk.internal.session.directory.DefaultRoomDirectoryService
import org.gallarel.android.sdk.internal.session.events.DefaultEventService
import org.gallarel.android.sdk.internal.session.identity.DefaultIdentityService
import org.gallarel.android.sdk.internal.session.integrationmanager.DefaultIntegrationManagerService
import org.gallarel.android.sdk.internal.session.media.DefaultMediaService
import org.gallarel.android.sdk.internal.session.openid.DefaultOpenIdService
import org.gallarel.android.sdk.internal.session.permalinks.DefaultPermalinkService
import org.gallarel.android.sdk.internal.session.pushers.DefaultPushersService
import org.gallarel.android.sdk.internal.session.room.redaction.DefaultRedactedContentService
import org.gallarel.android.sdk.internal.session.room.AndroidRoomService
import org.gallarel.android.sdk.internal.session.search.index.DefaultEventIndexService
import org.gallarel.android.sdk.internal.session.search.DefaultSearchService
import org.gallarel.android.sdk.api.session.signout.SignOutService
import org.gallarel.android.sdk.internal.session.signout.DefaultSignOutService
import org.gallarel.android.sdk.internal.session.space.DefaultSpaceService
import org.gallarel.android.sdk.internal.session.presence.DefaultPresenceService
import org.gallarel.android.sdk.internal.session.terms.DefaultTermsService
import org.gallarel.android.sdk.internal.session.thirdparty.DefaultThirdPartyService
import org.gallarel.android.sdk.internal.session.todevice.DefaultToDeviceService
import org.gallarel.android.sdk.internal.session.typing.DefaultTypingUsersTracker
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultEncryptedAccountDataService
import org.gallarel.android.sdk.internal.session.widgets.AndroidWidgetService
import org.gallarel.android.sdk.internal.session.widgets.DefaultWidgetService
import org.gallarel.android.sdk.internal.session.securestorage.DefaultSharedSecretStorageService
import org.gallarel.android.sdk.api.session.securestorage.SharedSecretStorageService

/**
 * The session the graph builds: it hands out the session's services, built on first use, and runs
 * the lifecycle observers and the session listeners when it opens and closes, and tells the listeners of
 * its session-wide server errors.
 */
internal class DefaultSession(
        override val sessionParams: SessionParams,
        workManagerTaskScheduler: WorkManagerTaskScheduler,
        globalErrorHandler: GlobalErrorHandler,
        override val sessionId: String,
        coroutineDispatchers: MatrixCoroutineDispatchers,
        private val lifecycleObservers: Set<@JvmSuppressWildcards SessionLifecycleObserver>,
        private val sessionListeners: SessionListeners,
        private val roomService: Lazy<AndroidRoomService>,
        private val roomDirectoryService: Lazy<DefaultRoomDirectoryService>,
        private val userService: Lazy<UserService>,
        private val federationService: Lazy<FederationService>,
        adminService: Lazy<DefaultAdminService>,
        private val redactedContentService: Lazy<DefaultRedactedContentService>,
        cacheService: Lazy<DefaultCacheService>,
        private val signOutService: Lazy<DefaultSignOutService>,
        private val pushRuleService: Lazy<PushRuleService>,
        private val pushersService: Lazy<DefaultPushersService>,
        private val termsService: Lazy<DefaultTermsService>,
        private val searchService: Lazy<DefaultSearchService>,
        private val eventIndexService: Lazy<DefaultEventIndexService>,
        private val cryptoService: Lazy<CryptoService>,
        private val fileService: Lazy<DefaultFileService>,
        permalinkService: Lazy<DefaultPermalinkService>,
        private val profileService: Lazy<ProfileService>,
        private val syncService: Lazy<SyncService>,
        mediaService: Lazy<DefaultMediaService>,
        private val widgetService: Lazy<AndroidWidgetService>,
        contentUrlResolver: DefaultContentUrlResolver,
        sessionParamsStore: SqlSessionParamsStore,
        contentUploadStateTracker: ContentUploadStateTracker,
        typingUsersTracker: DefaultTypingUsersTracker,
        contentDownloadStateTracker: ContentDownloadStateTracker,
        private val homeServerCapabilitiesService: Lazy<HomeServerCapabilitiesService>,
        private val homeServerUrlsService: Lazy<HomeServerUrlsService>,
        private val accountDataService: Lazy<SessionAccountDataService>,
        private val encryptedAccountDataService: Lazy<DefaultEncryptedAccountDataService>,
        private val sharedSecretStorageService: Lazy<DefaultSharedSecretStorageService>,
        private val accountService: Lazy<DefaultAccountService>,
        private val eventService: Lazy<DefaultEventService>,
        contentScannerService: Lazy<DisabledContentScannerService>,
        private val identityService: Lazy<DefaultIdentityService>,
        private val integrationManagerService: Lazy<DefaultIntegrationManagerService>,
        thirdPartyService: Lazy<DefaultThirdPartyService>,
        callSignalingService: Lazy<DefaultCallSignalingService>,
        private val spaceService: Lazy<DefaultSpaceService>,
        openIdService: Lazy<DefaultOpenIdService>,
        presenceService: Lazy<DefaultPresenceService>,
        toDeviceService: Lazy<DefaultToDeviceService>,
        eventStreamService: Lazy<DefaultEventStreamService>,
        unauthenticatedWithCertificateOkHttpClient: Lazy<OkHttpClient>,
        okHttpClient: Lazy<OkHttpClient>,
        private val sessionState: SessionState,
) : Session, GlobalErrorHandler.Listener {

    // This runs during construction, so the handler sends errors to this session as soon as the
    // factory builds it, before open is called. onGlobalError never checks isOpen, so errors
    // raised while the session is closed still reach its listeners.
    init {
        globalErrorHandler.listener = this
    }

    // The session is passed along with the error, so a listener registered on several sessions can
    // tell where the error came from. With no listeners registered, the error is dropped.
    override fun onGlobalError(globalError: GlobalError) = sessionListeners.dispatch { it.onGlobalError(this, globalError) }

    // The listeners are kept in a CopyOnWriteArraySet. Adding the same listener twice keeps one
    // entry, and a listener added while a dispatch is running is not called by that dispatch.
    override fun addListener(listener: SessionListeners.Listener) = sessionListeners.addListener(listener)

    // Removing a listener that was never added does nothing. A dispatch already running still
    // calls a listener removed during it, because it walks a snapshot of the set.
    override fun removeListener(listener: SessionListeners.Listener) = sessionListeners.removeListener(listener)

    /** A session whose token the server refused (soft logout) is not opened until it signs in again. */
    override val isOpenable: Boolean
        get() = sessionParams.isTokenValid

    // This reads the volatile flag in SessionState, so other threads see the latest value. The
    // flag turns true before any start callback and turns false only after the stop callbacks have
    // run.
    override val isOpen: Boolean
        get() = sessionState.isOpen

    // Example: a fresh session has isOpen false. open passes the check, sets the flag, calls each
    // lifecycle observer and then each listener. A second open then throws IllegalStateException
    // with the message "Session <id> is already open". open itself never looks at isOpenable.
    override fun open() {
        // The check throws before anything has changed, so a failed call leaves the session as it
        // was.
        check(!sessionState.isOpen) { "Session $sessionId is already open" }
        // The flag is set before the callbacks, so an observer or listener that reads isOpen
        // during start already sees true.
        sessionState.setIsOpen(true)
        // Observers start before any listener hears of it. These calls are not wrapped in
        // runCatching, so an observer that throws ends open here: the flag is already true and the
        // listeners are not told.
        lifecycleObservers.forEach { it.onSessionStarted(this) }
        sessionListeners.dispatch { it.onSessionStarted(this) }
    }

    // Runs the reverse of open: sync stops first, then observers, then listeners, and the flag
    // drops last. A second close, or a close before any open, fails the check with
    // IllegalStateException.
    override fun close() {
        check(sessionState.isOpen) { "Session $sessionId is not open" }
        // Sync stops while the session is still marked open, before any observer's
        // onSessionStopped runs (for example, a SessionCoroutineScopeHolder cancelling its scope).
        // Going through syncService() builds the sync service here if nothing asked for it
        // earlier.
        syncService().stopSync()
        lifecycleObservers.forEach { it.onSessionStopped(this) }
        sessionListeners.dispatch { it.onSessionStopped(this) }
        // The flag is cleared last, so stop callbacks still see isOpen true. If an observer throws
        // above, close ends early and the session stays marked open.
        sessionState.setIsOpen(false)
    }

    // Each accessor calls Lazy.get. The first call builds the service through its provider; later
    // calls return that same instance for the life of this session object.
    override fun roomService(): AndroidRoomService = roomService.get()

    override fun signOutService(): SignOutService = signOutService.get()

    override fun userService(): UserService = userService.get()

    override fun accountDataService(): SessionAccountDataService = accountDataService.get()

    override fun profileService(): ProfileService = profileService.get()

    // close also goes through this accessor, so close stops the same SyncService instance that
    // callers received.
    override fun syncService(): SyncService = syncService.get()

    override fun cryptoService(): CryptoService = cryptoService.get()

    override fun homeServerCapabilitiesService(): HomeServerCapabilitiesService = homeServerCapabilitiesService.get()

    override fun homeServerUrlsService(): HomeServerUrlsService = homeServerUrlsService.get()

    override fun federationService(): FederationService = federationService.get()

    override fun encryptedAccountDataService(): DefaultEncryptedAccountDataService = encryptedAccountDataService.get()

    override fun eventIndexService(): DefaultEventIndexService = eventIndexService.get()

    override fun searchService(): DefaultSearchService = searchService.get()

    // fileService through accountService carry no override modifier. They are therefore not
    // members of Session and are reachable only through a DefaultSession reference.
    fun fileService(): DefaultFileService = fileService.get()

    fun pushRuleService(): PushRuleService = pushRuleService.get()

    fun pushersService(): DefaultPushersService = pushersService.get()

    fun eventService(): DefaultEventService = eventService.get()

    fun accountService(): DefaultAccountService = accountService.get()

    /** The terms of the identity server and integration manager, and the user's acceptance of them. */
    fun termsService(): DefaultTermsService = termsService.get()

    fun redactedContentService(): DefaultRedactedContentService = redactedContentService.get()

    /** The room widgets, and which of them the user allowed. */
    fun widgetService(): DefaultWidgetService = widgetService.get().widgetService

    fun integrationManagerService(): DefaultIntegrationManagerService = integrationManagerService.get()

    // The declared return type is the API interface, although the Lazy holds the default
    // implementation, so callers see only the interface's members.
    override fun sharedSecretStorageService(): SharedSecretStorageService = sharedSecretStorageService.get()

    // These overrides narrow the return type to the concrete class, which Kotlin permits for
    // overriding functions.
    override fun identityService(): DefaultIdentityService = identityService.get()

    override fun roomDirectoryService(): DefaultRoomDirectoryService = roomDirectoryService.get()

    override fun spaceService(): DefaultSpaceService = spaceService.get()
}

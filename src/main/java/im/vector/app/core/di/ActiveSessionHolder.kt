package im.vector.app.core.di

import im.vector.app.ActiveSessionDataSource
import im.vector.app.core.dispatchers.CoroutineDispatchers
import im.vector.app.core.pushers.UnregisterUnifiedPushUseCase
import im.vector.app.core.session.ConfigureAndStartSessionUseCase
import im.vector.app.core.session.LastActiveSessionStore
import im.vector.app.core.vpn.VpnGateState
import im.vector.app.features.crypto.keysrequest.KeyRequestHandler
import im.vector.app.features.crypto.verification.IncomingVerificationRequestHandler
import im.vector.app.features.home.ShortcutsHandler
import im.vector.app.features.home.room.detail.timeline.helper.AudioMessagePlaybackTracker
import im.vector.app.features.media.MediaContentRevealManager
import im.vector.app.features.media.SendingMediaGate
import im.vector.app.features.notifications.NotificationDrawerManager
import im.vector.app.features.notifications.PushRuleTriggerListener
import im.vector.app.features.pgp.PgpServiceManager
import im.vector.app.features.popup.PopupAlertManager
import im.vector.app.features.redaction.preservation.RedactedContentRepository
import im.vector.app.features.redaction.preservation.RedactionPreservationService
import im.vector.app.features.session.SessionListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import org.gallarel.android.sdk.api.auth.AuthenticationService
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.util.Optional
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * Holds the session the app works with, restoring the last signed-in one on first demand, and
 * publishes it to [ActiveSessionDataSource]; [SessionListener] hears the active one.
 */
@Singleton
class ActiveSessionHolder @Inject constructor(
        private val activeSessionDataSource: ActiveSessionDataSource,
        private val keyRequestHandler: KeyRequestHandler,
        private val incomingVerificationRequestHandler: IncomingVerificationRequestHandler,
        private val pushRuleTriggerListener: PushRuleTriggerListener,
        private val redactionPreservationService: Provider<RedactionPreservationService>,
        private val redactedContentRepository: Provider<RedactedContentRepository>,
        private val notificationDrawerManager: Provider<NotificationDrawerManager>,
        private val shortcutsHandler: Provider<ShortcutsHandler>,
        private val popupAlertManager: PopupAlertManager,
        private val audioMessagePlaybackTracker: Provider<AudioMessagePlaybackTracker>,
        private val mediaContentRevealManager: Provider<MediaContentRevealManager>,
        private val sendingMediaGate: Provider<SendingMediaGate>,
        private val pgpServiceManager: Provider<PgpServiceManager>,
        private val sessionListener: SessionListener,
        private val contextHolder: ApplicationContextHolder,
        private val guardServiceStarter: ContextHelper,
        private val sessionInitializer: SessionInitializer,
        private val authenticationService: AuthenticationService,
        private val configureAndStartSessionUseCase: ConfigureAndStartSessionUseCase,
        private val unregisterUnifiedPushUseCase: UnregisterUnifiedPushUseCase,
        private val applicationCoroutineScope: CoroutineScope,
        private val coroutineDispatchers: CoroutineDispatchers,
        private val lastActiveSessionStore: LastActiveSessionStore,
        private val vpnGateState: VpnGateState,
) {

    private val activeSessionReference = AtomicReference<Session?>()

    /**
     * Makes [session] the active one, has it keep redacted content as the settings say, and tells
     * the observers of [ActiveSessionDataSource].
     */
    fun setActiveSession(session: Session) {
        activeSessionReference.getAndSet(session)?.removeListener(sessionListener)
        session.addListener(sessionListener)
        redactionPreservationService.get().start(session)
        incomingVerificationRequestHandler.start(session)
        pgpServiceManager.get().bind()
        pushRuleTriggerListener.startWithSession(session)
        activeSessionDataSource.post(Optional(session))
        lastActiveSessionStore.setLastActiveSessionId(session.sessionId)
    }

    /**
     * Forgets the active session once it is signed out, and stops following its verification
     * requests and push rules; the next start finds nobody signed in unless another account is.
     */
    fun clearActiveSession() {
        activeSessionReference.getAndSet(null)?.removeListener(sessionListener)
        incomingVerificationRequestHandler.stop()
        pushRuleTriggerListener.stop()
        pgpServiceManager.get().unbind()
        activeSessionDataSource.post(Optional(null))
        lastActiveSessionStore.setLastActiveSessionId(null)
    }

    fun hasActiveSession(): Boolean = activeSessionReference.get() != null

    /**
     * The active session, after restoring the last signed-in one if none is active yet; null when
     * nobody is signed in.
     */
    fun getSafeActiveSession(): Session? = getOrInitializeSession()

    fun getActiveSession(): Session =
            getSafeActiveSession() ?: throw IllegalStateException("No active session: sign in first")

    /**
     * Returns the active session, or restores the last signed-in one, opens it and starts it.
     */
    @Synchronized
    fun getOrInitializeSession(): Session? {
        activeSessionReference.get()?.let { return it }
        val session = sessionInitializer.tryInitialize() ?: return null
        setActiveSession(session)
        configureAndStartSessionUseCase.execute(session, startSyncing = false)
        return session
    }

    /**
     * Looks the session up off the main thread and hands it (or null) to [onReady] on the main
     * thread.
     */
    fun getSafeActiveSessionAsync(onReady: (Session?) -> Unit) {
        applicationCoroutineScope.launch(coroutineDispatchers.io) {
            val session = getSafeActiveSession()
            withContext(Dispatchers.Main) { onReady(session) }
        }
    }
}

/*
 * Sets up the process when it starts. After the injected fields are filled, onCreate initialises
 * Mavericks, sends Timber logging to a single file logger, creates the notification channels and
 * adds two observers to the process lifecycle. The PIN locker observes that lifecycle itself. The
 * anonymous observer runs on each move to the foreground: it first tells the push helper about the
 * session holder, then starts syncing only while the VPN gate is open. WorkManager's configuration
 * is built on each read, from the SDK's worker factory.
 */
package im.vector.app

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import com.airbnb.mvrx.Mavericks
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.di.NoOpLeakDetector
import im.vector.app.core.resources.BuildMeta
import im.vector.app.core.session.EnsureSessionSyncingUseCase
import im.vector.app.core.session.HomeserverMirrorRefresher
import im.vector.app.core.vpn.VpnGate
import im.vector.app.core.vpn.VpnGateState
import im.vector.app.features.configuration.VectorConfiguration
import im.vector.app.features.emoji.TwemojiProvider
import im.vector.app.features.home.room.detail.timeline.tools.RoomTopicRenderer
import im.vector.app.features.invite.InvitesAcceptor
import im.vector.app.features.notifications.NotificationUtils
import im.vector.app.features.pin.PinLocker
import im.vector.app.features.popup.PopupAlertManager
import im.vector.app.features.rageshake.DebugTagFileLogger
import im.vector.app.features.rageshake.VectorFileLogger
import im.vector.app.features.rageshake.VectorUncaughtExceptionHandler
import im.vector.app.features.settings.VectorLocale
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.features.settings.useragent.UaAutoUpgradeManager
import im.vector.app.features.version.VersionProvider
import im.vector.app.push.fcm.FdroidFcmHelper
import org.gallarel.android.sdk.api.Matrix
import timber.log.Timber
import javax.inject.Inject

/**
 * The application: its singleton graph is built and injected when it is created (see
 * [Hilt_VectorApplication]); each time the app comes to the foreground the active session, the
 * last signed-in one restored if need be, syncs again unless the VPN gate holds the traffic.
 */
open class VectorApplication : Hilt_VectorApplication(), Configuration.Provider {

    /**
     * Each lateinit field is set during super.onCreate(), when the injection runs. Reading one
     * before that throws.
     */
    @Inject lateinit var vectorConfiguration: VectorConfiguration
    @Inject lateinit var emojiCompatFontProvider: EmojiCompatFontProvider
    @Inject lateinit var emojiCompatWrapper: EmojiCompatWrapper
    @Inject lateinit var roomTopicRenderer: RoomTopicRenderer
    @Inject lateinit var twemojiProvider: TwemojiProvider
    @Inject lateinit var vectorUncaughtExceptionHandler: VectorUncaughtExceptionHandler
    @Inject lateinit var activeSessionHolder: ActiveSessionHolder
    @Inject lateinit var ensureSessionSyncingUseCase: EnsureSessionSyncingUseCase
    @Inject lateinit var vectorPreferences: VectorPreferences
    @Inject lateinit var versionProvider: VersionProvider
    @Inject lateinit var notificationUtils: NotificationUtils
    @Inject lateinit var spaceStateHandler: SpaceStateHandler
    @Inject lateinit var popupAlertManager: PopupAlertManager
    @Inject lateinit var pinLocker: PinLocker
    @Inject lateinit var homeserverMirrorRefresher: HomeserverMirrorRefresher
    @Inject lateinit var invitesAcceptor: InvitesAcceptor
    @Inject lateinit var vectorFileLogger: VectorFileLogger
    @Inject lateinit var debugTagFileLogger: DebugTagFileLogger
    /**
     * The workManagerConfiguration getter reads this, so that configuration can only be built
     * after injection.
     */
    @Inject lateinit var matrix: Matrix
    @Inject lateinit var fcmHelper: FdroidFcmHelper
    @Inject lateinit var buildMeta: BuildMeta
    @Inject lateinit var vpnGate: VpnGate
    /**
     * Read again on every foreground start, so a gate closed after launch still stops the sync.
     */
    @Inject lateinit var vpnGateState: VpnGateState
    @Inject lateinit var uaAutoUpgradeManager: UaAutoUpgradeManager
    @Inject lateinit var leakDetector: NoOpLeakDetector
    @Inject lateinit var vectorLocale: VectorLocale

    /** WorkManager's, so that it makes the SDK's workers through the SDK's factory. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(matrix.getWorkerFactory()).build()

    override fun onCreate() {
        // Must come first: the fields used below are injected here.
        super.onCreate()
        Mavericks.initialize(this)
        // Removes any tree planted earlier, so each log line goes only to the debug file logger
        // and is not written twice.
        Timber.uprootAll()
        Timber.plant(debugTagFileLogger)
        // Done at start-up, before any notification can be posted to a channel.
        notificationUtils.createNotificationChannels()
        ProcessLifecycleOwner.get().lifecycle.addObserver(pinLocker)
        // The process lifecycle's onStart fires when the app as a whole comes to the foreground,
        // not once per activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                // Runs even when the VPN gate is closed, and before the sync check.
                fcmHelper.onEnterForeground(activeSessionHolder)
                // While the gate is closed the session is not asked to sync.
                if (!vpnGateState.isClosed) {
                    ensureSessionSyncingUseCase.execute()
                }
            }
        })
    }
}

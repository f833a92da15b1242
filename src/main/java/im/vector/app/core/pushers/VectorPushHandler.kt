/*
 * Turns a parsed push into a shown notification. It fetches the named event from the active
 * session and reads it in its clear type and content. It then checks the matching push rule for a
 * sound tweak and gives the resolved title and text to the notification drawer for the room.
 */
package im.vector.app.core.pushers

import android.content.Context
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.resources.BuildMeta
import im.vector.app.core.resources.StringProvider
import im.vector.app.core.vpn.VpnGateState
import im.vector.app.features.notifications.NotifiableEventResolver
import im.vector.app.features.notifications.NotificationDrawerManager
import im.vector.app.features.notifications.NotificationActionIds
import im.vector.app.features.settings.VectorDataStore
import im.vector.app.features.settings.VectorPreferences
import im.vector.lib.core.utils.timer.Clock
import javax.inject.Inject
import org.gallarel.android.sdk.api.auth.AuthenticationService
import org.gallarel.android.sdk.internal.session.DefaultSession

/**
 * Handles a push.
 */
class VectorPushHandler @Inject constructor(
        private val notificationDrawerManager: NotificationDrawerManager,
        private val notifiableEventResolver: NotifiableEventResolver,
        private val activeSessionHolder: ActiveSessionHolder,
        private val vectorPreferences: VectorPreferences,
        private val vectorDataStore: VectorDataStore,
        private val actionIds: NotificationActionIds,
        private val context: Context,
        private val buildMeta: BuildMeta,
        private val vpnGateState: VpnGateState,
        private val unifiedPushStore: UnifiedPushStore,
        private val pushRequestStore: PushRequestStore,
        private val stringProvider: StringProvider,
        private val authenticationService: AuthenticationService,
        private val clock: Clock,
) {

    /** Fetches the event that [pushData] names and shows its notification, with a sound when the push rules ask for one. */
    suspend fun handle(pushData: PushData) {
        // A push that arrives with no active session, or with one that isn't a DefaultSession, is
        // dropped.
        val session = activeSessionHolder.getSafeActiveSession() as? DefaultSession ?: return
        // The room id and the event id are both needed to fetch the event. The `return` for a
        // missing event id sits inside the inline runCatching, so it leaves handle itself and
        // nothing is shown.
        val roomId = pushData.roomId ?: return
        // An encrypted event is matched and shown in its clear type and content, as the sync's are.
        val event = runCatching { session.eventService().getEvent(roomId, pushData.eventId ?: return) }.getOrNull()
                ?.let { it.copy(roomId = roomId, type = it.getClearType(), content = it.getClearContent()) } ?: return
        // Noisy when any action of the matching rule is a map whose set_tweak is sound, for
        // example {"set_tweak":"sound","value":"default"}. A plain string action such as notify
        // fails the cast and counts as silent. With no matching rule the list is empty, so the
        // notification is silent.
        val noisy = session.pushRuleService().getMatchingRule(event)?.actions.orEmpty().any { (it as? Map<*, *>)?.get("set_tweak") == "sound" }
        // A null from the resolver shows nothing. Otherwise the first two components of its result
        // become the notification's title and text.
        notifiableEventResolver.resolveEvent(event, session)?.let { (title, text) -> notificationDrawerManager.showEvent(roomId, title, text, noisy) }
    }
}

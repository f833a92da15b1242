package im.vector.app.features.notifications

import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.pushrules.PushEvents
import org.gallarel.android.sdk.api.session.pushrules.PushRuleService
import org.gallarel.android.sdk.internal.session.DefaultSession
import javax.inject.Inject

/**
 * Turns the push rules a sync triggers into notifications.
 */
class PushRuleTriggerListener @Inject constructor(
        private val resolver: NotifiableEventResolver,
        private val notificationDrawerManager: NotificationDrawerManager,
) : PushRuleService.PushRuleListener {

    private var session: Session? = null

    /** Listens to what [session]'s syncs trigger, in place of the last session's. */
    fun startWithSession(session: Session) {
        (this.session as? DefaultSession)?.pushRuleService()?.removePushRuleListener(this)
        this.session = session.also { (it as DefaultSession).pushRuleService().addPushRuleListener(this) }
    }

    /** Stops listening to the syncs of the session it listened to, once that one is signed out. */
    fun stop() {
        (session as? DefaultSession)?.pushRuleService()?.removePushRuleListener(this)
        session = null
    }

    override fun onEvents(pushEvents: PushEvents) {
        val session = session ?: return
        pushEvents.matchedEvents.forEach { (event, rule) ->
            resolver.resolveEvent(event, session)?.let { (title, text) ->
                notificationDrawerManager.showEvent(event.roomId!!, title, text, rule.actions.orEmpty().any { (it as? Map<*, *>)?.get("set_tweak") == "sound" })
            }
        }
    }
}

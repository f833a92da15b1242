package org.gallarel.android.sdk.api.session.pushrules

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.pushrules.rest.PushRule
import org.gallarel.android.sdk.api.session.pushrules.rest.RuleSet

/** The account's push rules: read them, change them, and find the rule an event triggers. */
interface PushRuleService {
    /** The rules as last fetched. */
    fun getPushRules(): RuleSet

    /** Fetches the rules from the server. */
    suspend fun fetchPushRules(): RuleSet

    suspend fun updatePushRuleEnableStatus(kind: RuleSetKey, pushRule: PushRule, enabled: Boolean)

    suspend fun updatePushRuleActions(kind: RuleSetKey, ruleId: String, actions: List<Any>)

    suspend fun addPushRule(kind: RuleSetKey, pushRule: PushRule)

    suspend fun removePushRule(kind: RuleSetKey, ruleId: String)

    /** The first enabled rule, in evaluation order, whose conditions [event] meets. */
    fun getMatchingRule(event: Event): PushRule?

    fun addPushRuleListener(listener: PushRuleListener)

    fun removePushRuleListener(listener: PushRuleListener)

    /** Told of the events of each sync that trigger a notifying rule, and of the redactions. */
    interface PushRuleListener {
        fun onEvents(pushEvents: PushEvents)
    }
}

/** The new events of a sync with the rule each triggers, and the ids of the events it redacts. */
data class PushEvents(
        @JvmField val matchedEvents: List<Pair<Event, PushRule>>,
        @JvmField val redactedEventIds: List<String>
)

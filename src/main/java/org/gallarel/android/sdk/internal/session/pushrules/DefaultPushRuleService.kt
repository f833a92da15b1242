package org.gallarel.android.sdk.internal.session.pushrules

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.pushrules.ConditionResolver
import org.gallarel.android.sdk.api.session.pushrules.PushRuleService
import org.gallarel.android.sdk.api.session.pushrules.RuleSetKey
import org.gallarel.android.sdk.api.session.pushrules.rest.PushRule
import org.gallarel.android.sdk.api.session.pushrules.rest.RuleSet
import org.gallarel.android.sdk.api.session.pushrules.rest.getAllRules

/**
 * Push rules through the server; every change fetches the rules again, so [getPushRules] holds what
 * the server now applies.
 */
class DefaultPushRuleService(
        private val getPushRulesTask: DefaultGetPushRulesTask,
        private val updatePushRuleEnableStatusTask: DefaultUpdatePushRuleEnableStatusTask,
        private val addPushRuleTask: DefaultAddPushRuleTask,
        private val updatePushRuleActionsTask: DefaultUpdatePushRuleActionsTask,
        private val removePushRuleTask: DefaultRemovePushRuleTask,
) : PushRuleService {
    @Volatile private var rules = RuleSet(null, null, null, null, null)

    override fun getPushRules(): RuleSet = rules

    override suspend fun fetchPushRules(): RuleSet = (getPushRulesTask.execute().global ?: RuleSet(null, null, null, null, null)).also { rules = it }

    override suspend fun updatePushRuleEnableStatus(kind: RuleSetKey, pushRule: PushRule, enabled: Boolean) {
        updatePushRuleEnableStatusTask.execute(kind, pushRule, enabled)
        fetchPushRules()
    }

    override suspend fun updatePushRuleActions(kind: RuleSetKey, ruleId: String, actions: List<Any>) {
        updatePushRuleActionsTask.execute(kind, ruleId, actions)
        fetchPushRules()
    }

    override suspend fun addPushRule(kind: RuleSetKey, pushRule: PushRule) {
        addPushRuleTask.execute(kind, pushRule)
        fetchPushRules()
    }

    override suspend fun removePushRule(kind: RuleSetKey, ruleId: String) {
        removePushRuleTask.execute(kind, ruleId)
        fetchPushRules()
    }

    override fun getMatchingRule(event: Event, conditionResolver: ConditionResolver): PushRule? =
            rules.getAllRules().map { it.second }.firstOrNull { rule ->
                rule.enabled && rule.conditions.orEmpty().all { condition ->
                    condition.asExecutableCondition()?.isSatisfied(event, conditionResolver) ?: false
                } && (rule.pattern == null || PatternRule.matchesBody(rule.pattern, event))
            }
}

/** A content rule's pattern, matched against the message body as an event_match on content.body. */
private object PatternRule {
    fun matchesBody(pattern: String, event: Event): Boolean =
            org.gallarel.android.sdk.api.session.pushrules.EventMatchCondition("content.body", pattern)
                    .matches(event.content?.get("body") as? String)
}

package org.gallarel.android.sdk.internal.session.pushrules

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.pushrules.ConditionResolver
import org.gallarel.android.sdk.api.session.pushrules.EventMatchCondition
import org.gallarel.android.sdk.api.session.pushrules.rest.PushRule

/**
 * Finds the rule an event triggers: the first enabled one, in the order given, whose conditions
 * all hold; a condition of a kind this SDK does not know never holds. A content rule's pattern is
 * matched against the body as an event_match on content.body.
 */
internal class PushRuleFinder(private val conditionResolver: ConditionResolver) {
    fun fulfilledBingRule(event: Event, rules: List<PushRule>): PushRule? = rules.firstOrNull { rule ->
        rule.enabled && rule.conditions.orEmpty().all { condition ->
            condition.asExecutableCondition()?.isSatisfied(event, conditionResolver) ?: false
        } && (rule.pattern == null || EventMatchCondition("content.body", rule.pattern).matches(event.content?.get("body") as? String))
    }
}

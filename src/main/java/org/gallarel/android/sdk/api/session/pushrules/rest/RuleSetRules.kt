package org.gallarel.android.sdk.api.session.pushrules.rest

import org.gallarel.android.sdk.api.session.pushrules.RuleSetKey

/** Every rule with its kind, in evaluation order: override, content, room, sender, underride. */
fun RuleSet.getAllRules(): List<Pair<RuleSetKey, PushRule>> =
        listOf(RuleSetKey.OVERRIDE to override, RuleSetKey.CONTENT to content, RuleSetKey.ROOM to room,
                RuleSetKey.SENDER to sender, RuleSetKey.UNDERRIDE to underride)
                .flatMap { (kind, rules) -> rules.orEmpty().map { kind to it } }

fun RuleSet.findRule(kind: RuleSetKey, ruleId: String): PushRule? =
        getAllRules().firstOrNull { it.first == kind && it.second.ruleId == ruleId }?.second

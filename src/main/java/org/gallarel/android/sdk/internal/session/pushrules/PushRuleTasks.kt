package org.gallarel.android.sdk.internal.session.pushrules

import org.gallarel.android.sdk.api.session.pushrules.RuleSetKey
import org.gallarel.android.sdk.api.session.pushrules.rest.GetPushRulesResponse
import org.gallarel.android.sdk.api.session.pushrules.rest.PushRule
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.pushers.PushRulesApi

class DefaultGetPushRulesTask(private val pushRulesApi: PushRulesApi, private val globalErrorReceiver: GlobalErrorHandler?) {
    suspend fun execute(): GetPushRulesResponse = executeRequest(globalErrorReceiver) { pushRulesApi.getAllRules() }
}

class DefaultUpdatePushRuleEnableStatusTask(private val pushRulesApi: PushRulesApi, private val globalErrorReceiver: GlobalErrorHandler?) {
    suspend fun execute(kind: RuleSetKey, pushRule: PushRule, enabled: Boolean) {
        executeRequest(globalErrorReceiver) { pushRulesApi.updateEnableRuleStatus(kind.value, pushRule.ruleId, mapOf("enabled" to enabled)) }
    }
}

class DefaultUpdatePushRuleActionsTask(private val pushRulesApi: PushRulesApi, private val globalErrorReceiver: GlobalErrorHandler?) {
    suspend fun execute(kind: RuleSetKey, ruleId: String, actions: List<Any>) {
        executeRequest(globalErrorReceiver) { pushRulesApi.updateRuleActions(kind.value, ruleId, mapOf("actions" to actions)) }
    }
}

class DefaultAddPushRuleTask(private val pushRulesApi: PushRulesApi, private val globalErrorReceiver: GlobalErrorHandler?) {
    suspend fun execute(kind: RuleSetKey, pushRule: PushRule) {
        executeRequest(globalErrorReceiver) { pushRulesApi.addRule(kind.value, pushRule.ruleId, pushRule) }
    }
}

class DefaultRemovePushRuleTask(private val pushRulesApi: PushRulesApi, private val globalErrorReceiver: GlobalErrorHandler?) {
    suspend fun execute(kind: RuleSetKey, ruleId: String) {
        executeRequest(globalErrorReceiver) { pushRulesApi.deleteRule(kind.value, ruleId) }
    }
}

/*
 * Fetches, stores, loads and edits the user's push rules. The get task fetches all rules and hands
 * the response to the save task, which rewrites the five global kinds in one transaction through
 * savePushRules. loadPushRules reads them back into a RuleSet, kind by kind. The enable, actions,
 * add and remove tasks each send one request and leave the stored rules unchanged.
 */
package org.gallarel.android.sdk.internal.session.pushers

import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.api.session.pushrules.RuleSetKey
import org.gallarel.android.sdk.api.session.pushrules.rest.GetPushRulesResponse
import org.gallarel.android.sdk.api.session.pushrules.rest.PushCondition
import org.gallarel.android.sdk.api.session.pushrules.rest.PushRule
import org.gallarel.android.sdk.api.session.pushrules.rest.RuleSet
import org.gallarel.android.sdk.internal.database.sql.SelectConditionsMapper
import org.gallarel.android.sdk.internal.database.sql.SelectConditionsQuery
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.RoomSummarySqlStore
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.awaitDbTransaction
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest

/** Fetches the user's rules and stores them, as the sync stores the m.push_rules account data. */
class DefaultGetPushRulesTask(
        private val pushRulesApi: PushRulesApi,
        private val savePushRulesTask: DefaultSavePushRulesTask,
        private val globalErrorReceiver: GlobalErrorHandler?
) {
    /**
     * Saving runs only after the request succeeds; a failure throws before anything is stored, and
     * the response is returned as received.
     */
    suspend fun execute(): GetPushRulesResponse =
            executeRequest(globalErrorReceiver) { pushRulesApi.getAllRules() }.also { savePushRulesTask.execute(it) }
}

/** Replaces the stored global rules of every kind with those of [GetPushRulesResponse.global]. */
class DefaultSavePushRulesTask(
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        private val stores: SessionStores
) {
    suspend fun execute(response: GetPushRulesResponse) {
        // A response without a global set deletes nothing, and the rules stored before stay.
        val global = response.global ?: return
        // The five kinds share one transaction, so they are replaced together.
        database.awaitDbTransaction(dispatcher) {
            // A kind whose list is null is cleared to no rules but still gets its rules-set row.
            stores.savePushRules(RuleSetKey.CONTENT, global.content)
            stores.savePushRules(RuleSetKey.OVERRIDE, global.override)
            stores.savePushRules(RuleSetKey.ROOM, global.room)
            stores.savePushRules(RuleSetKey.SENDER, global.sender)
            stores.savePushRules(RuleSetKey.UNDERRIDE, global.underride)
        }
    }
}

/** Replaces the stored global rules of [kind] with [rules], in their order. */
internal fun SessionStores.savePushRules(kind: RuleSetKey, rules: List<PushRule>?) {
    val queries = database.pushRulesQueries
    // Conditions go first, then rules, then the set row: children before parents, so no condition
    // is left pointing at a deleted rule.
    queries.deleteConditionsForRulesScope("global", kind.name)
    queries.deleteRulesForScope("global", kind.name)
    queries.deleteRulesEntityForScope("global", kind.name)
    queries.insertRules("global", kind.name)
    // Read right after insertRules, because lastInsertRowId reports the latest insert; this id
    // links every rule inserted below to the new set row.
    val rulesId = queries.lastInsertRowId().executeAsOne() as Long
    val actionsAdapter = MoshiProvider.providesMoshi().adapter(List::class.java)
    // A rule's position becomes its order column, so the third rule is stored with order 2;
    // conditions are numbered the same way within their rule.
    rules.orEmpty().forEachIndexed { order, rule ->
        queries.insertRule(rulesId, order.toLong(), actionsAdapter.toJson(rule.actions), RoomSummarySqlStore.toLong(rule.isDefault == true),
                RoomSummarySqlStore.toLong(rule.enabled), rule.ruleId, rule.pattern)
        // Read before any condition is inserted, since each condition insert changes the last row
        // id.
        val ruleId = queries.lastInsertRowId().executeAsOne() as Long
        rule.conditions.orEmpty().forEachIndexed { conditionOrder, condition ->
            queries.insertCondition(ruleId, conditionOrder.toLong(), condition.kind, condition.key, condition.pattern, condition.`is`)
        }
    }
}

/** The stored global rules, kind by kind in their order. */
@Suppress("UNCHECKED_CAST")
internal fun SessionStores.loadPushRules(): RuleSet {
    val queries = database.pushRulesQueries
    val actionsAdapter = MoshiProvider.providesMoshi().adapter(List::class.java)
    // Takes the sets of this kind, keeps only the global ones, then reads their rules and each
    // rule's conditions.
    fun load(kind: RuleSetKey): List<PushRule> =
            queries.selectRulesByScopeAndKind(kind.name).executeAsList().filter { it.scope == "global" }
                    .flatMap { queries.selectRuleChildren(it.id).executeAsList() }
                    .map { row ->
                        val conditions = SelectConditionsQuery(queries, row.id, SelectConditionsMapper { _, _, _, conditionKind, key, pattern, iz ->
                            PushCondition(conditionKind, key, pattern, iz)
                        }).executeAsList()
                        // Actions are stored as a JSON list and a null column gives an empty list;
                        // the flags are stored as 0 or 1, and any non-zero value reads as true.
                        PushRule(row.actions_str?.let { actionsAdapter.fromJson(it) as List<Any> }.orEmpty(), row.is_default != 0L,
                                row.enabled != 0L, row.rule_id, conditions, row.pattern)
                    }
    // The kinds are passed in the order content, override, room, sender, underride.
    return RuleSet(load(RuleSetKey.CONTENT), load(RuleSetKey.OVERRIDE), load(RuleSetKey.ROOM), load(RuleSetKey.SENDER), load(RuleSetKey.UNDERRIDE))
}

/**
 * Sends {"enabled": true} or {"enabled": false} to the rule's path, with kind.value as the kind
 * segment.
 */
class DefaultUpdatePushRuleEnableStatusTask(private val pushRulesApi: PushRulesApi, private val globalErrorReceiver: GlobalErrorHandler?) {
    suspend fun execute(kind: RuleSetKey, pushRule: PushRule, enabled: Boolean) {
        executeRequest(globalErrorReceiver) { pushRulesApi.updateEnableRuleStatus(kind.value, pushRule.ruleId, mapOf("enabled" to enabled)) }
    }
}

/**
 * The given list is sent as the rule's whole actions, under the single key "actions".
 */
class DefaultUpdatePushRuleActionsTask(private val pushRulesApi: PushRulesApi, private val globalErrorReceiver: GlobalErrorHandler?) {
    suspend fun execute(kind: RuleSetKey, ruleId: String, actions: List<Any>) {
        executeRequest(globalErrorReceiver) { pushRulesApi.updateRuleActions(kind.value, ruleId, mapOf("actions" to actions)) }
    }
}

/**
 * A PUT at the rule's own id, with the whole rule as the body.
 */
class DefaultAddPushRuleTask(private val pushRulesApi: PushRulesApi, private val globalErrorReceiver: GlobalErrorHandler?) {
    suspend fun execute(kind: RuleSetKey, pushRule: PushRule) {
        executeRequest(globalErrorReceiver) { pushRulesApi.addRule(kind.value, pushRule.ruleId, pushRule) }
    }
}

/**
 * Deletes the rule at kind.value and ruleId; the stored rules stay until they are saved again.
 */
class DefaultRemovePushRuleTask(private val pushRulesApi: PushRulesApi, private val globalErrorReceiver: GlobalErrorHandler?) {
    suspend fun execute(kind: RuleSetKey, ruleId: String) {
        executeRequest(globalErrorReceiver) { pushRulesApi.deleteRule(kind.value, ruleId) }
    }
}

/*
 * Serves the session's push rules and tells listeners which events trigger them. Reads go to the
 * stores through loadPushRules and make no network call. Each change runs its task against the
 * server and then fetchPushRules, so the stored rules include the change. dispatchEvents hands
 * each PushEvents from DefaultProcessEventForPushTask to the listeners added here.
 */
package org.gallarel.android.sdk.internal.session.pushrules

import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.pushrules.PushEvents
import org.gallarel.android.sdk.api.session.pushrules.PushRuleService
import org.gallarel.android.sdk.api.session.pushrules.RuleSetKey
import org.gallarel.android.sdk.api.session.pushrules.rest.PushRule
import org.gallarel.android.sdk.api.session.pushrules.rest.RuleSet
import org.gallarel.android.sdk.api.session.pushrules.rest.getAllRules
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.session.pushers.DefaultAddPushRuleTask
import org.gallarel.android.sdk.api.session.pushrules.ConditionResolver
import org.gallarel.android.sdk.internal.session.pushers.DefaultGetPushRulesTask
import org.gallarel.android.sdk.internal.session.pushers.DefaultRemovePushRuleTask
import org.gallarel.android.sdk.internal.session.pushers.DefaultUpdatePushRuleActionsTask
import org.gallarel.android.sdk.internal.session.pushers.DefaultUpdatePushRuleEnableStatusTask
import org.gallarel.android.sdk.internal.session.pushers.loadPushRules
import org.gallarel.android.sdk.internal.task.TaskExecutor

/**
 * Push rules through the server. The rules are read from the session database, where the sync
 * keeps the m.push_rules account data and every change here stores what the server now applies.
 */
internal class DefaultPushRuleService(
        private val getPushRulesTask: DefaultGetPushRulesTask,
        private val updatePushRuleEnableStatusTask: DefaultUpdatePushRuleEnableStatusTask,
        private val addPushRuleTask: DefaultAddPushRuleTask,
        private val updatePushRuleActionsTask: DefaultUpdatePushRuleActionsTask,
        private val removePushRuleTask: DefaultRemovePushRuleTask,
        private val pushRuleFinder: PushRuleFinder,
        private val taskExecutor: TaskExecutor,
        private val conditionResolver: ConditionResolver,
        private val database: SessionSqlDatabaseImpl,
        private val dbDispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
) : PushRuleService {
    /**
     * Keeps insertion order and drops duplicates, so a listener added twice is told once, in the
     * order of its first add. One remove drops it. Every access locks on this set.
     */
    private val listeners = LinkedHashSet<PushRuleService.PushRuleListener>()

    /**
     * Reads the stored rule set again on each call and caches nothing, so it shows only what the
     * last sync or fetch stored.
     */
    override fun getPushRules(): RuleSet = stores.loadPushRules()

    /**
     * The task must finish before the read, so the returned set holds what the server gave. If the
     * task throws, nothing is read and the error reaches the caller.
     */
    override suspend fun fetchPushRules(): RuleSet {
        getPushRulesTask.execute()
        return getPushRules()
    }

    /**
     * All four changes follow this order: the server call, then a fetch that refreshes the stored
     * rules. A change that throws does so before the fetch, so the stored rules stay as they were.
     */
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

    /**
     * Flattens the rules of every kind, keeping the rule from each pair. Returns the first enabled
     * rule, in getAllRules order, whose conditions hold, or null when none does.
     */
    override fun getMatchingRule(event: Event): PushRule? =
            pushRuleFinder.fulfilledBingRule(event, getPushRules().getAllRules().map { it.second })

    override fun addPushRuleListener(listener: PushRuleService.PushRuleListener) {
        synchronized(listeners) { listeners.add(listener) }
    }

    override fun removePushRuleListener(listener: PushRuleService.PushRuleListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    /**
     * Copies the listeners under the lock and calls them outside it. A listener may therefore add
     * or remove listeners from onEvents without a ConcurrentModificationException, and a slow one
     * does not block add or remove. An exception from one listener stops the later ones from being
     * told.
     */
    fun dispatchEvents(pushEvents: PushEvents) {
        synchronized(listeners) { listeners.toList() }.forEach { it.onEvents(pushEvents) }
    }
}

/*
 * Applies each user account data event of a sync response to the database inside the transaction
 * it is invoked with, wrapping the loop in one progress task. Each event is first stored or
 * deleted by its type. Some types then need extra work: push rules are saved per rule kind,
 * direct-room and ignored-user caches are cleared, breadcrumbs reorder room summaries, and profile
 * override events run an updater. Ids of users no longer ignored go into the aggregator rather
 * than being handled here.
 */
package org.gallarel.android.sdk.internal.session.sync

import app.cash.sqldelight.TransactionWithReturn
import org.gallarel.android.sdk.internal.database.sql.store.RoomSqlStore
import org.gallarel.android.sdk.api.session.events.model.toModel
import org.gallarel.android.sdk.api.session.pushrules.RuleSetKey
import org.gallarel.android.sdk.api.session.sync.InitialSyncStep
import org.gallarel.android.sdk.api.session.sync.model.SyncResponse
import org.gallarel.android.sdk.internal.database.mapper.ContentMapper
import org.gallarel.android.sdk.api.session.pushrules.rest.GetPushRulesResponse
import org.gallarel.android.sdk.internal.session.sync.handler.SqlUserAccountDataSyncHandler
import org.gallarel.android.sdk.internal.session.sync.model.accountdata.BreadcrumbsContent
import org.gallarel.android.sdk.internal.session.sync.model.accountdata.IgnoredUsersContent

/**
 * Single atomic transaction: sync user account data.
 */
internal class SyncUserAccountDataTransaction(
    private val reporter: ProgressReporter?,
    private val handler: SyncResponseHandler,
    private val response: SyncResponse,
    private val aggregator: SyncResponsePostTreatmentAggregator,
) : ((TransactionWithReturn<*>) -> Unit) {
    override fun invoke(awaitDbTransaction: TransactionWithReturn<*>) {
        // This is paired with the endTask call after the loop, and a null reporter skips both.
        reporter?.startTask(InitialSyncStep.ImportingAccountData, 1, 0.1f)

        val h = handler.userAccountDataSyncHandler
        // A null accountData or list means no events, so only the progress task runs.
        response.accountData?.list?.forEach { event ->
            val eventType = event.type
            // Empty content removes the stored account data of this type
            if (event.content.isEmpty()) {
                h.stores.accountData.database.userAccountDataQueries.deleteByType(eventType)
            } else {
                h.stores.accountData.database.userAccountDataQueries.upsert(eventType, ContentMapper.map(event.content))
            }
            if (eventType == "m.direct") {
                // This drops the cached direct-room map whenever m.direct arrives, including when
                // its content was empty and the row was deleted.
                h.directRoomsCache.byRoomId = null
            }
            when (event.type) {
                "m.push_rules" ->
                    event.content.toModel<GetPushRulesResponse>()?.let { pushRules ->
                        val global = pushRules.global
                        // Lookup of the user mention rule; the result is not used
                        global.override?.find { it.ruleId == ".m.rule.is_user_mention" }
                        // Each of the five rule kinds is saved under its own RuleSetKey. Content
                        // that fails to parse skips all five.
                        SqlUserAccountDataSyncHandler.savePushRules(h, RuleSetKey.CONTENT, global.content)
                        SqlUserAccountDataSyncHandler.savePushRules(h, RuleSetKey.OVERRIDE, global.override)
                        SqlUserAccountDataSyncHandler.savePushRules(h, RuleSetKey.ROOM, global.room)
                        SqlUserAccountDataSyncHandler.savePushRules(h, RuleSetKey.SENDER, global.sender)
                        SqlUserAccountDataSyncHandler.savePushRules(h, RuleSetKey.UNDERRIDE, global.underride)
                    }

                "m.direct" ->
                    h.handleDirectChatRooms(event, null)
                "m.ignored_user_list" -> {
                    // Only non-blank user ids from the ignoredUsers keys are applied. Content that
                    // does not parse leaves the ignore state untouched.
                    event.content.toModel<IgnoredUsersContent>()
                        ?.ignoredUsers
                        ?.keys
                        ?.filter { it.isNotBlank() }
                        ?.let {
                            // Resetting lastKnownIds before applying clears the updater's cached
                            // ids.
                            h.ignoredUsersUpdater.lastKnownIds = null
                            // The returned ids are collected in the aggregator's unIgnoredUserIds
                            // instead of being acted on inside the transaction.
                            val newlyUnIgnoredUsers = h.ignoredUsersApplier.apply(h.stores, it)
                            aggregator.unIgnoredUserIds.addAll(newlyUnIgnoredUsers)
                        }
                }

                "im.vector.setting.breadcrumbs" -> {
                    val stores = h.stores
                    event.content.toModel<BreadcrumbsContent>()?.recentRoomIds?.let { recentRoomIds ->
                        stores.breadcrumbs.database.breadcrumbsQueries.upsert(RoomSqlStore.joinToColumn(recentRoomIds))
                        // Breadcrumb index of each room follows its position in the list
                        stores.roomSummary.queries.resetBreadcrumbsIndex()
                        // For recentRoomIds [A, B, C], A gets index 0, B gets 1 and C gets 2.
                        // Rooms not in the list keep whatever resetBreadcrumbsIndex set.
                        recentRoomIds.forEachIndexed { index, roomId ->
                            stores.roomSummary.queries.updateBreadcrumbsIndex(index.toLong(), roomId)
                        }
                    }
                }

                "m.profile_overrides", "org.gallarel.msc4529.profile_overrides" -> {
                    // The event content is not read, so any event of either type just triggers the
                    // updater.
                    h.profileOverridesUpdater.apply()
                }
            }
        }

        reporter?.endTask()
    }
}

package org.gallarel.android.sdk.internal.session.pushrules

import org.gallarel.android.sdk.api.session.pushrules.PushEvents
import org.gallarel.android.sdk.api.session.pushrules.rest.PushRule
import org.gallarel.android.sdk.api.session.sync.model.RoomsSyncResponse
import org.gallarel.android.sdk.internal.crypto.EventDecryptor
import org.gallarel.android.sdk.internal.session.user.UserDataSource
import org.gallarel.android.sdk.internal.task.Task

internal interface ProcessEventForPushTask : Task<ProcessEventForPushTask.Params, Unit> {
    /** The rooms of a sync answer and the rules, in evaluation order, to match their events with. */
    data class Params(val syncResponse: RoomsSyncResponse, val rules: List<PushRule>)
}

/**
 * Matches the new timeline events of joined rooms and the invites of a sync with the push rules,
 * and tells the push rule listeners of those that trigger a notifying rule, with the redactions.
 * The user's own events and those of users they ignore trigger nothing.
 */
internal class DefaultProcessEventForPushTask(
        private val defaultPushRuleService: DefaultPushRuleService,
        private val pushRuleFinder: PushRuleFinder,
        private val userId: String,
        private val eventDecryptor: EventDecryptor,
        private val userDataSource: UserDataSource,
) : ProcessEventForPushTask {
    override suspend fun execute(params: ProcessEventForPushTask.Params) {
        val rooms = params.syncResponse
        val joinedEvents = rooms.join.flatMap { (roomId, sync) -> sync.timeline?.events.orEmpty().map { it.copy(roomId = roomId) } }
        val inviteEvents = rooms.invite.flatMap { (roomId, sync) -> sync.inviteState?.events.orEmpty().map { it.copy(roomId = roomId) } }
        val ignoredUserIds = userDataSource.stores.user.ignoredUserIds.toSet()
        val matchedEvents = (joinedEvents + inviteEvents)
                .filter { it.senderId != userId && it.senderId !in ignoredUserIds }
                .map { event ->
                    // An encrypted event is matched, and told, in its clear type and content.
                    if (event.type != "m.room.encrypted") return@map event
                    eventDecryptor.decryptEventAndSaveResult(event, "")
                    event.copy(type = event.getClearType(), content = event.getClearContent()).also { it.mxDecryptionResult = event.mxDecryptionResult }
                }
                .mapNotNull { event -> pushRuleFinder.fulfilledBingRule(event, params.rules)?.takeIf { "notify" in it.actions.orEmpty() }?.let { event to it } }
        val redactedEventIds = joinedEvents.filter { it.type == "m.room.redaction" }.mapNotNull { it.redacts ?: it.content?.get("redacts") as? String }
        if (matchedEvents.isNotEmpty() || redactedEventIds.isNotEmpty()) {
            defaultPushRuleService.dispatchEvents(PushEvents(matchedEvents, redactedEventIds))
        }
    }

    companion object {
        /** The rules that mention the user: a match of one of them is a highlight. */
        @JvmField val INTERESTING_RULE_IDS = listOf(".m.rule.is_user_mention", ".m.rule.contains_display_name", ".m.rule.contains_user_name",
                ".m.rule.is_room_mention", ".m.rule.roomnotif")
    }
}

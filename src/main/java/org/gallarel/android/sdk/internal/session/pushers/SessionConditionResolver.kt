package org.gallarel.android.sdk.internal.session.pushers

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.pushrules.ConditionResolver
import org.gallarel.android.sdk.api.session.pushrules.ContainsDisplayNameCondition
import org.gallarel.android.sdk.api.session.pushrules.EventMatchCondition
import org.gallarel.android.sdk.api.session.pushrules.RoomMemberCountCondition
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores

/** Checks push rule conditions for [userId] against the rooms the session stores. */
internal open class SessionConditionResolver(
        private val userId: String,
        private val stores: SessionStores
) : ConditionResolver {
    @Suppress("UNCHECKED_CAST")
    override fun resolveEventMatchCondition(event: Event, condition: EventMatchCondition): Boolean {
        val eventMap = MoshiProvider.providesMoshi().adapter(Event::class.java).toJsonValue(event) as? Map<String, Any?> ?: return false
        return condition.matches(condition.valueIn(eventMap))
    }

    /** The room's joined members, as the member summaries of the last sync give them. */
    override fun resolveRoomMemberCountCondition(event: Event, condition: RoomMemberCountCondition): Boolean {
        val roomId = event.roomId ?: return false
        return condition.matches(stores.roomMember.getByRoomAndMemberships(roomId, listOf(Membership.JOIN)).size)
    }

    /** The body names the user's display name in the room as a whole word, in any case. */
    override fun resolveContainsDisplayNameCondition(event: Event, condition: ContainsDisplayNameCondition): Boolean {
        val roomId = event.roomId ?: return false
        val body = event.content?.get("body") as? String ?: return false
        val displayName = stores.roomMember.getByRoomAndUser(roomId, userId)?.displayName?.takeIf { it.isNotBlank() } ?: return false
        return Regex("(^|\\W)${Regex.escape(displayName)}(\\W|$)", RegexOption.IGNORE_CASE).containsMatchIn(body)
    }
}

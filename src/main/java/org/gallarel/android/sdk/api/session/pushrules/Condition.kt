package org.gallarel.android.sdk.api.session.pushrules

import org.gallarel.android.sdk.api.session.events.model.Event

/** What a condition is checked with: the event, the room's member count and the user's name in it. */
interface ConditionResolver {
    fun resolveEventMatchCondition(event: Event, condition: EventMatchCondition): Boolean
    fun resolveRoomMemberCountCondition(event: Event, condition: RoomMemberCountCondition): Boolean
    fun resolveContainsDisplayNameCondition(event: Event, condition: ContainsDisplayNameCondition): Boolean
}

/** A condition of a push rule that can be checked against an event. */
interface Condition {
    fun isSatisfied(event: Event, conditionResolver: ConditionResolver): Boolean

    /** A line for the push rules screen, e.g. "'content.body' Matches 'lunch'". */
    fun technicalDescription(): String
}

class ContainsDisplayNameCondition : Condition {
    override fun isSatisfied(event: Event, conditionResolver: ConditionResolver) =
            conditionResolver.resolveContainsDisplayNameCondition(event, this)

    override fun technicalDescription() = "User is mentioned"
}

/** "is" of a member count condition: "2", "==2", "<10", ">=3". */
class RoomMemberCountCondition(@JvmField val iz: String) : Condition {
    override fun isSatisfied(event: Event, conditionResolver: ConditionResolver) =
            conditionResolver.resolveRoomMemberCountCondition(event, this)

    override fun technicalDescription() = "Room member count is $iz"

    /** Whether [count] passes; an "is" that can't be read passes nothing. */
    fun matches(count: Int): Boolean {
        val match = Regex("^(==|<=|>=|<|>)?([0-9]+)$").find(iz) ?: return false
        val n = match.groupValues[2].toInt()
        return when (match.groupValues[1]) {
            "", "==" -> count == n
            "<" -> count < n
            ">" -> count > n
            "<=" -> count <= n
            else -> count >= n
        }
    }
}

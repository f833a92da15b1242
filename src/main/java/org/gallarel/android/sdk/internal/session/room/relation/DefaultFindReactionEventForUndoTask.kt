package org.gallarel.android.sdk.internal.session.room.relation

import org.gallarel.android.sdk.internal.database.sql.store.SessionStores

/** Finds the user's reaction event of a key on an event, sent or still a local echo. */
internal class DefaultFindReactionEventForUndoTask(
        private val stores: SessionStores,
        private val userId: String,
) {
    data class Params(val eventId: String, val reaction: String)

    fun execute(params: Params): String? {
        val reaction = stores.annotations.get(params.eventId)?.reactionsSummary?.firstOrNull { it.key == params.reaction } ?: return null
        return (reaction.sourceLocalEcho + reaction.sourceEvents).firstOrNull { stores.event.getByEventId(it)?.sender == userId }
    }
}

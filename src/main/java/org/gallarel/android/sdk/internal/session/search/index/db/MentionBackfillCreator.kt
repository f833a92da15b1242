/*
 * Wraps event id, room id and timestamp into a SelectMentionBackfill, keeping the order in which
 * the constructor takes them.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

@Suppress("NAME_SHADOWING")
private object MentionBackfillCreator : (
    String,
    String,
    Long,
) -> SelectMentionBackfill {
    override fun invoke(
        eventId: String,
        roomId: String,
        originServerTs: Long,
    ): SelectMentionBackfill = SelectMentionBackfill(eventId, roomId, originServerTs)
}

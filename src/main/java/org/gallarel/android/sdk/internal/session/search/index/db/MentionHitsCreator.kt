/*
 * Packs event id, room id, optional sender and event JSON into a SelectMentionHits, where only
 * sender may be null.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

@Suppress("NAME_SHADOWING")
private object MentionHitsCreator : (
    String,
    String,
    String?,
    String,
) -> SelectMentionHits {
    override fun invoke(
        eventId: String,
        roomId: String,
        sender: String?,
        eventJson: String,
    ): SelectMentionHits = SelectMentionHits(eventId, roomId, sender, eventJson)
}

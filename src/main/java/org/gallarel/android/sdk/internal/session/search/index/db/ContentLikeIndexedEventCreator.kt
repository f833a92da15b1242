/*
 * Builds an Indexed_event from eight column values, passing each argument straight to the
 * constructor in the same order, so it can be used wherever an eight-argument row factory is
 * expected.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

@Suppress("NAME_SHADOWING")
private object ContentLikeIndexedEventCreator : (
    String,
    String,
    String?,
    Long,
    String,
    String,
    String?,
    String?,
) -> Indexed_event {
    /**
     * Only sender, searchableText and spoilerText may be null, and they stay null in the result.
     */
    override fun invoke(
        eventId: String,
        roomId: String,
        sender: String?,
        originServerTs: Long,
        contentText: String,
        eventJson: String,
        searchableText: String?,
        spoilerText: String?,
    ): Indexed_event =
        Indexed_event(eventId, roomId, sender, originServerTs, contentText, eventJson, searchableText, spoilerText)
}

/*
 * Creates an Indexed_event from the eight values a row supplies, in constructor order, without
 * changing any of them.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

@Suppress("NAME_SHADOWING")
private object IndexedEventCreator : (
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
     * Sender, searchableText and spoilerText are nullable and pass through as null, while the
     * other five values must be present; swapping two String arguments would not be caught by the
     * compiler.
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

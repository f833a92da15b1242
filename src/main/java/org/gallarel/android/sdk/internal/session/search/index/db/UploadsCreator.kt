/*
 * Builds a SelectUploads from event id, timestamp and event JSON.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

@Suppress("NAME_SHADOWING")
private object UploadsCreator : (
    String,
    Long,
    String,
) -> SelectUploads {
    /**
     * The constructor takes the timestamp first, so the arguments are reordered here rather than
     * passed straight through.
     */
    override fun invoke(
        eventId: String,
        originServerTs: Long,
        eventJson: String,
    ): SelectUploads = SelectUploads(originServerTs, eventId, eventJson)
}

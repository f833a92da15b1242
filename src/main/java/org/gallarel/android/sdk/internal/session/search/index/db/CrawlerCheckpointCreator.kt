/*
 * Assembles a Crawler_checkpoint from room id, token, direction and completed, in that order.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

@Suppress("NAME_SHADOWING")
private object CrawlerCheckpointCreator : (
    String,
    String,
    String,
    Long,
) -> Crawler_checkpoint {
    /**
     * Every parameter is non-null, and completed is kept as a Long rather than converted.
     */
    override fun invoke(
        roomId: String,
        token: String,
        direction: String,
        completed: Long,
    ): Crawler_checkpoint = Crawler_checkpoint(roomId, token, direction, completed)
}

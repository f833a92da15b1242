package org.gallarel.android.sdk.internal.session.room.timeline

/**
 * The session's one input of timeline news that the graph hands to the local echo repository and the
 * timeline services; the timelines themselves follow the database, so it carries nothing yet.
 */
class TimelineInput

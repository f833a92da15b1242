package org.gallarel.android.sdk.api.session.room.send

/**
 * Marks text that is sent as typed: the mentions it spans are not turned into pills or links.
 */
class LiteralMentionSpan

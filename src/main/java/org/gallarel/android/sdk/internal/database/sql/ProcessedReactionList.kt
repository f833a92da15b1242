package org.gallarel.android.sdk.internal.database.sql

/** The reactions of an event as stored in its summary column. */
public data class ProcessedReactionList(
  public val reactions: List<ReactionAccumulated>,
)

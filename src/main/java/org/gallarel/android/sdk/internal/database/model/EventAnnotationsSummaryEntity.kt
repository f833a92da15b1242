package org.gallarel.android.sdk.internal.database.model

/** What relates to one event, as stored: its room, its reactions by key and its edits in order. */
public class EventAnnotationsSummaryEntity(
  @JvmField public val eventId: String,
  @JvmField public val roomId: String?,
) {
  @JvmField
  public val reactionsSummary: MutableList<ReactionAggregatedSummaryEntity> = ArrayList()

  @JvmField
  public var editSummary: EditAggregatedSummaryEntity? = null
}

/** The reactions of one key: how many, whether one is the user's, and the reacting events. */
public class ReactionAggregatedSummaryEntity(
  @JvmField public val key: String,
  @JvmField public var count: Int,
  @JvmField public var addedByMe: Boolean,
  @JvmField public var firstTimestamp: Long,
  @JvmField public val sourceEvents: MutableList<String>,
  @JvmField public val sourceLocalEcho: MutableList<String>,
)

/** The edits of an event, oldest first. */
public class EditAggregatedSummaryEntity(
  @JvmField public val rules: MutableList<EditionOfEventEntity>,
)

public class EditionOfEventEntity(
  @JvmField public val eventId: String,
  @JvmField public val timestamp: Long,
  @JvmField public val isLocalEcho: Boolean,
)

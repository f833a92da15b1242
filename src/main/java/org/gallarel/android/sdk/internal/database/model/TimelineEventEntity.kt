package org.gallarel.android.sdk.internal.database.model

/** A timeline_event row joined with its chunk. */
public data class TimelineEventEntity(
  public val rowid: Long,
  public val room_id: String,
  public val event_id: String,
  public val root_id: String?,
  public val annotations_edited_summary_id: Long?,
  public val edits_reply_summary_id: Long?,
  public val edits_reference_summary_id: Long?,
  public val edit_of_reply_id: String?,
  public val reaction_summary_id: Long?,
  public val read_receipts_id: Long?,
  public val poll_summary_id: Long?,
  public val latest_preview_summary_id: Long?,
  public val user_drafts_id: Long?,
  public val is_hidden_from_user: Boolean,
  public val thread_summary_id: Long?,
  public val chunk: ChunkEntity,
)

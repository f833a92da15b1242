package org.gallarel.android.sdk.internal.session.search.index.db

/** One row of selectMentionHits. */
public data class Select_mention_hits(
  public val room_id: String,
  public val event_id: String,
  public val origin_server_ts: Long,
  public val sender: String?,
  public val msgtype: String?,
  public val mentions: String?,
  public val content_text: String?,
)

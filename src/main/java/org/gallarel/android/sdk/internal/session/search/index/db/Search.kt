package org.gallarel.android.sdk.internal.session.search.index.db

/** One full-text hit of search, with its snippet and rank. */
public data class Search(
  public val room_id: String,
  public val event_id: String,
  public val sender: String?,
  public val origin_server_ts: Long,
  public val snippet: String?,
  public val msgtype: String?,
  public val mentions: String?,
  public val event_json: String?,
  public val score: Double,
)

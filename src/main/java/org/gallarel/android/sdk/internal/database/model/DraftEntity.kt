package org.gallarel.android.sdk.internal.database.model

/** One draft of a room's composer; draftMode names the kind (plain, reply, edit, ...). */
public data class DraftEntity(
  @JvmField public val content: String,
  @JvmField public val draftMode: String,
  @JvmField public val linkedEventId: String,
)

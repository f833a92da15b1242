package org.gallarel.android.sdk.internal.database.sql

import org.json.JSONArray

/** The decoders the session queries read stored values with, under the name they use. */
internal object automaticMarshalling {
  /** A string list kept as its items joined by commas; the empty string is the empty list. */
  object readArrayListOfStringAdapter {
    fun decode(databaseValue: String): ArrayList<String> =
        if (databaseValue.isEmpty()) ArrayList() else ArrayList(databaseValue.split(","))
  }

  /** A reaction summary kept as the UTF-8 bytes of a JSON array, one object a reaction key. */
  object reactionSummaryAdapter {
    fun decode(databaseValue: ByteArray): ProcessedReactionList {
      val array = JSONArray(String(databaseValue, Charsets.UTF_8))
      return ProcessedReactionList((0 until array.length()).map { index ->
        val reaction = array.getJSONObject(index)
        ReactionAccumulated(
          count = reaction.getLong("count"),
          addedByMe = reaction.getBoolean("addedByMe"),
          created_at = reaction.getLong("created_at"),
          reaction_key = reaction.getString("reaction_key"),
          annotation_event_id = reaction.getString("annotation_event_id"),
        )
      })
    }
  }
}

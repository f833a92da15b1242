package org.gallarel.android.sdk.internal.database.model

/**
 * An event_insert row. The live observer builds one from an event id and type and sets
 * [insertTypeStr] afterwards.
 */
public data class EventInsertEntity(
  public val id: Long,
  public val event_id: String,
  public val event_type: String,
  public val can_be_processed: Boolean,
  public var insert_type_str: String,
) {
  public constructor(eventId: String, eventType: String) : this(0, eventId, eventType, false, "")

  public val eventId: String get() = event_id

  public val eventType: String get() = event_type

  public var insertTypeStr: String
    get() = insert_type_str
    set(value) {
      insert_type_str = value
    }
}

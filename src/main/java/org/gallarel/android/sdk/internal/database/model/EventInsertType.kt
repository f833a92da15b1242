package org.gallarel.android.sdk.internal.database.model

/** Where an inserted event came from; stored by name in event_insert.insert_type_str. */
public enum class EventInsertType {
  INITIAL_SYNC,
  INCREMENTAL_SYNC,
  PAGINATION,
  LOCAL_ECHO,
}

/*
 * Passes its seven arguments straight into the Edition_of_event constructor in the same order;
 * event_db_id is the only nullable one and corresponds to column 6 of the cursor reader.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object EventAnnotationsSummaryQueriesSelectEditionsIn2 : Function7<Long, String, Long, String, Long, Long, Long?, Edition_of_event> {
  override fun invoke(
    id: Long,
    annotation_event_id_: String,
    edition_order: Long,
    event_id: String,
    timestamp: Long,
    is_local_echo: Long,
    event_db_id: Long?,
  ): Edition_of_event = Edition_of_event(
      id,
      annotation_event_id_,
      edition_order,
      event_id,
      timestamp,
      is_local_echo,
      event_db_id)
}

/*
 * Emits the poll_history_status table name so listeners on that table are notified.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object PollHistoryStatusUpsertNotifier : ((String) -> Unit) -> Unit {
  override fun invoke(emit: (String) -> Unit) {
    emit("poll_history_status")
  }
}

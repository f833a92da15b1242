/*
 * Passes the timeline_event table name to notify, signalling that table changed.
 */
package org.gallarel.android.sdk.internal.database.sql

private val UpdateChunkIdEmitter = { notify: Function1<String, Unit> ->
  notify("timeline_event")
}

/*
 * Reports the timeline_event table as changed through the given notify callback.
 */
package org.gallarel.android.sdk.internal.database.sql

private val TouchByEventIdEmitter = { notify: Function1<String, Unit> ->
  notify("timeline_event")
}

/*
 * Passes the string "home_server_capabilities" to the given callback, once per call.
 */
package org.gallarel.android.sdk.internal.database.sql

import kotlin.Unit

internal val UpsertTableEmitter: Function1<Function1<String, Unit>, Unit> = { emit ->
  emit.invoke("home_server_capabilities")
}

/*
 * Passes the string "ignored_user" to the given callback, once per call.
 */
package org.gallarel.android.sdk.internal.database.sql

import kotlin.Unit

internal val DeleteByUserIdEmitter: Function1<Function1<String, Unit>, Unit> = { emit ->
  emit.invoke("ignored_user")
}

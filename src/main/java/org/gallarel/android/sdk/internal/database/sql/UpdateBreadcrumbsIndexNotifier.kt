/*
 * Hands the one key "room_summary" to emit on each invocation.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object UpdateBreadcrumbsIndexNotifier : ((String) -> Unit) -> Unit {
    override fun invoke(emit: (String) -> Unit) {
        return emit("room_summary")
    }
}

package org.gallarel.android.sdk.internal.database.sql

// Reports the table touched by an upsert so that listening queries are refreshed.
internal object BreadcrumbsTableNotifier : (((String) -> Unit)) -> Unit {
    override fun invoke(emit: (String) -> Unit) {
        // Must match the table name queries listen on, or they are not refreshed.
        emit("breadcrumbs")
    }
}

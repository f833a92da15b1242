/*
 * Reports the single table name "sync" to the supplied callback, once for each invocation.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object UpsertSlidingSyncStateVersionEmitLambda : Function1<@ParameterName(name = "table") (String) -> Unit,
    Unit> {
    override operator fun invoke(`table`: (String) -> Unit) {
        `table`.invoke("sync")
    }
}

/*
 * Passes the single table name "sync" to the supplied callback, once per invocation.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object MarkRemovedRoomsRecoveredEmitLambda : Function1<@ParameterName(name = "tableNames") (String) -> Unit, Unit> {
    override operator fun invoke(tableNames: (String) -> Unit) {
        tableNames.invoke("sync")
    }
}

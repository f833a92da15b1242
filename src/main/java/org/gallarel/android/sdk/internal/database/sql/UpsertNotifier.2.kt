package org.gallarel.android.sdk.internal.database.sql

/**
 * An upsert can change any room_summary column, so that table is the one reported.
 */
internal object UpsertNotifier : ((String) -> Unit) -> Unit {
    override fun invoke(emitter: (String) -> Unit) {
        emitter("room_summary")
    }
}

/*
 * Builds a Sync from the row's id and nullable next_batch, passing both values through unchanged.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object SelectFirstSyncMapper : Function2<@ParameterName(name = "id") Long, @ParameterName(name =
    "next_batch") String?, Sync> {
    override operator fun invoke(id: Long, next_batch: String?): Sync = Sync(
      id,
      next_batch
    )
}

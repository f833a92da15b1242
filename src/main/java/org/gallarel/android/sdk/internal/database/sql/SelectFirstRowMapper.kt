/*
 * Builds a Breadcrumbs value from an id and recent room ids string.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object SelectFirstRowMapper : (Long, String) -> Breadcrumbs {
    override fun invoke(id: Long, recentRoomIds: String): Breadcrumbs =
        Breadcrumbs(
            id,
            recentRoomIds,
        )
}

/*
 * Packs three Long flag values into a SelectTagFlags, keeping the order favorite, low priority,
 * breadcrumbs.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object TagFlagsCreator : (Long, Long, Long) -> SelectTagFlags {
    override fun invoke(
        isFavorite: Long,
        isLowPriority: Long,
        roomBreadcrumbs: Long,
    ): SelectTagFlags = SelectTagFlags(isFavorite, isLowPriority, roomBreadcrumbs)
}

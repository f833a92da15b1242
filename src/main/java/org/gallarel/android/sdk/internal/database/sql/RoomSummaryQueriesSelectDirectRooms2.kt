/*
 * Builds a SelectDirectRooms from the three values, keeping the order in which
 * RoomSummaryQueriesSelectDirectRooms1 reads them from the cursor.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object RoomSummaryQueriesSelectDirectRooms2 : Function3<String, String?, String, SelectDirectRooms> {
    override operator fun invoke(
            roomId: String,
            column1: String?,
            membershipStr: String,
            ): SelectDirectRooms = SelectDirectRooms(
            roomId,
            column1,
            membershipStr,
    )
}

/*
 * Builds a Local_room_summary from the five column values in select order, passing the nullable
 * summary, replacement and params strings through unchanged; its signature matches the mapper
 * LocalRoomSummarySelectMapper expects.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object LocalRoomSummaryRowFactory : (String, String?, String?, String, String?) -> Local_room_summary {
    override fun invoke(
        room_id_: String,
        room_summary_room_id: String?,
        replacement_room_id: String?,
        state_str: String,
        create_room_params_str: String?,
    ): Local_room_summary = Local_room_summary(
        room_id_,
        room_summary_room_id,
        replacement_room_id,
        state_str,
        create_room_params_str
    )
}

/*
 * Builds a Room_summary from 45 positional values. The vararg invoke checks the count and casts
 * each slot, then the typed invoke passes the values in the same order to the Room_summary
 * constructor. As a FunctionN with arity 45, it fits as the mapper of a cursor reader such as
 * RoomSummaryQueriesSelectByAlias1, which supplies Strings and Longs in exactly these positions.
 */
package org.gallarel.android.sdk.internal.database.sql

import kotlin.jvm.functions.FunctionN
import kotlin.jvm.internal.Lambda

/**
 * Lambda(45) records the arity of 45. FunctionN supplies the vararg entry point, which is needed
 * because Kotlin's fixed-arity function types stop at 22 parameters.
 */
internal object RoomSummaryQueriesSelectByAlias2 : Lambda<Room_summary>(45), FunctionN<Room_summary> {
    /**
     * The values arrive as an untyped array, so each position's type is checked here at runtime
     * rather than at compile time.
     */
    override operator fun invoke(vararg args: Any?): Room_summary {
        // A wrong count fails here before any cast runs. For example, passing 44 values throws
        // IllegalArgumentException instead of an index error further down.
        if (args.size != 45) throw IllegalArgumentException("Expected 45 arguments")
        // Non-null Long slots go through Number.toLong(), so an Int 5 becomes 5L. Nullable Long
        // slots use `as Long?`, which keeps null but rejects an Int with ClassCastException.
        // Casting null into a non-null slot such as index 0 or 10 throws.
        return invoke(args[0] as String,
                args[1] as String?,
                args[2] as String?,
                args[3] as String?,
                args[4] as String?,
                args[5] as String?,
                args[6] as String?,
                args[7] as String?,
                args[8] as String?,
                args[9] as Long?,
                args[10] as String,
                args[11] as Long?,
                args[12] as Long?,
                (args[13] as Number).toLong(),
                args[14] as String?,
                args[15] as String,
                (args[16] as Number).toLong(),
                (args[17] as Number).toLong(),
                (args[18] as Number).toLong(),
                (args[19] as Number).toLong(),
                args[20] as String?,
                (args[21] as Number).toLong(),
                (args[22] as Number).toLong(),
                (args[23] as Number).toLong(),
                (args[24] as Number).toLong(),
                (args[25] as Number).toLong(),
                (args[26] as Number).toLong(),
                args[27] as String?,
                args[28] as String,
                args[29] as String,
                (args[30] as Number).toLong(),
                args[31] as String?,
                args[32] as Long?,
                args[33] as String?,
                args[34] as String?,
                args[35] as String?,
                (args[36] as Number).toLong(),
                args[37] as String?,
                args[38] as String,
                (args[39] as Number).toLong(),
                args[40] as String,
                args[41] as String?,
                args[42] as String,
                (args[43] as Number).toLong(),
                (args[44] as Number).toLong())
    }

    /**
     * The parameter order is the column order 0–44. Many neighbouring parameters share a type, so
     * swapping two String or two Long parameters still compiles but puts data into the wrong
     * Room_summary field.
     */
    fun invoke(
            room_id: String,
            column1: String?,
            column2: String?,
            column3: String?,
            column4: String?,
            column5: String?,
            column6: String?,
            column7: String?,
            column8: String?,
            column9: Long?,
            heroes: String,
            column11: Long?,
            column12: Long?,
            column13: Long,
            column14: String?,
            other_member_ids: String,
            column16: Long,
            column17: Long,
            column18: Long,
            column19: Long,
            column20: String?,
            column21: Long,
            column22: Long,
            column23: Long,
            column24: Long,
            column25: Long,
            column26: Long,
            column27: String?,
            aliases: String,
            flat_aliases: String,
            column30: Long,
            column31: String?,
            column32: Long?,
            column33: String?,
            column34: String?,
            column35: String?,
            column36: Long,
            column37: String?,
            membership_str: String,
            column39: Long,
            versioning_state_str: String,
            column41: String?,
            direct_parent_names: String,
            column43: Long,
            column44: Long,
    ): Room_summary = Room_summary(room_id, column1, column2, column3, column4, column5, column6, column7, column8,
            column9, heroes, column11, column12, column13, column14, other_member_ids, column16, column17, column18,
            column19, column20, column21, column22, column23, column24, column25, column26, column27, aliases,
            flat_aliases, column30, column31, column32, column33, column34, column35, column36, column37,
            membership_str, column39, versioning_state_str, column41, direct_parent_names, column43, column44)
}

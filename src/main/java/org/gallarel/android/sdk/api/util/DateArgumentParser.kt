/*
 * Converts a free-form date argument into epoch milliseconds, or null when it cannot be read.
 * parse tries keywords first, then a count-and-suffix offset subtracted from the current clock,
 * then an absolute date with an optional time after the first 'T'. Absolute dates come from
 * separated or compact digit forms or a bare Unix timestamp. Calendar arithmetic uses the default
 * time zone and locale calendar.
 */
package org.gallarel.android.sdk.api.util

import java.util.Calendar
import java.util.Locale

object DateArgumentParser {

    data class Offset(val suffix: String, val field: Int)

    data class Ymd(val year: Int, val month: Int, val day: Int)

    data class Hms(val hour: Int, val minute: Int, val second: Int)

    /**
     * Each suffix names the Calendar field that the count is subtracted from, and the first suffix
     * that ends the input wins.
     */
    val OFFSETS = listOf(
            Offset("mo", Calendar.MONTH),
            Offset("m", Calendar.MINUTE),
            Offset("h", Calendar.HOUR_OF_DAY),
            Offset("d", Calendar.DAY_OF_MONTH),
            Offset("w", Calendar.WEEK_OF_YEAR),
            Offset("y", Calendar.YEAR)
    )

    val SEPARATORS = listOf('-', '/', '.')

    fun parse(value: String): Long? {
        val now = System.currentTimeMillis()

        val sanitized = value.trim()
        if (sanitized.isEmpty()) return null

        val lcsanitized = sanitized.lowercase(Locale.ROOT)

        when (lcsanitized) {
            "now" -> return now
            "yesterday" -> return startOfDay(1, now)
            "today" -> return startOfDay(0, now)
        }

        val offset = OFFSETS.firstOrNull { lcsanitized.endsWith(it.suffix) }
        if (offset != null) {
            // For "3d" this yields 3. Inputs like "wed" or a bare "d" leave no number and fall
            // through to date parsing.
            val amount = lcsanitized.dropLast(offset.suffix.length).toIntOrNull()?.takeIf { it >= 0 }
            if (amount != null) {
                val time = Calendar.getInstance()
                        .apply {
                            timeInMillis = now
                            add(offset.field, -amount)
                        }
                        .timeInMillis
                        .takeIf { it >= 0 }
                // Without a valid relative time, fall through to date parsing
                if (time != null) return time
            }
        }

        val indexOfTime = sanitized.indexOfFirst { it == 'T' || it == 't' }
        val ymdPart = if (indexOfTime == -1) sanitized else sanitized.substring(0, indexOfTime)
        val hmsPart = if (indexOfTime == -1) null else sanitized.substring(indexOfTime + 1)

        var ymd: Ymd? = null

        /**
         * The loop stops at the first non-digit and then splits on the first separator from
         * SEPARATORS found anywhere in the text. "2024-03" gives year 2024, month 3 and day 1.
         * Four or more parts are rejected. Digit-only text never breaks the loop and is left for
         * the compact forms.
         */
        for (i in ymdPart.indices) {
            if (ymdPart[i].isDigit()) continue
            SEPARATORS.firstOrNull(ymdPart::contains)?.let { separator ->
                val numerals = ymdPart.split(separator, limit = 6)
                if (numerals.size in 2..3) {
                    val year = numerals[0].toIntOrNull()
                        ?: return@let
                    val month = numerals[1].toIntOrNull()
                        ?: return@let
                    val day = (if (numerals.size == 3)
                        numerals[2].toIntOrNull()
                    else
                        1)
                            ?: return@let
                    ymd = Ymd(year, month, day)
                }
            }
            break
        }

        // Compact forms without separators: yyyy, yyyyMM, yyyyMMdd
        if (ymd == null && ymdPart.all { it.isDigit() })
            /**
             * "20240305" becomes 2024, 3, 5. Any other length leaves ymd null.
             */
            when (ymdPart.length) {
                4 -> {
                    ymd = Ymd(ymdPart.toInt(), 1, 1)
                }
                6 -> {
                    val year = ymdPart.substring(0, 4).toInt()
                    val month = ymdPart.substring(4, 6).toInt()
                    ymd = Ymd(year, month, 1)
                }
                8 -> {
                    val year = ymdPart.substring(0, 4).toInt()
                    val month = ymdPart.substring(4, 6).toInt()
                    val day = ymdPart.substring(6, 8).toInt()
                    ymd = Ymd(year, month, day)
                }
            }

        /**
         * Digit-only text only reaches the timestamp check when it has no time part and is not 4,
         * 6 or 8 digits long.
         */
        if (ymd == null) {
            // try unix timestamp
            if (hmsPart == null && sanitized.toLongOrNull()?.let { ts ->
                        if (ts < 100000000) return null
                        // Values below 100000000 are rejected. Values up to 99999999999 are
                        // seconds, so 1700000000 becomes 1700000000000. Larger values are kept as
                        // milliseconds.
                        if (ts < 100000000000) return ts * 1000
                        return ts
                    } != null
            ) return null

            return null
        }

        ymd = ymd!!

        var hms: Hms? = null

        if (hmsPart == null)
            hms = Hms(0, 0, 0)
        else {
            // The time needs two or three colon-separated parts, and "10:30" gets seconds 0. Any
            // other count leaves hms null, so the parse fails.
            val numerals = hmsPart.split(':', limit = 6)
            if (numerals.size in 2..3) {
                val hours = numerals[0].toIntOrNull()
                    ?: return null

                val minutes = numerals[1].toIntOrNull()
                    ?: return null

                val seconds = (if (numerals.size == 3)
                    numerals[2].toIntOrNull()
                else
                    0)
                        ?: return null

                hms = Hms(hours, minutes, seconds)
            }
        }

        if (hms == null) return null

        hms = hms!!

        if (ymd.year !in 1970..9999) return null

        return Calendar.getInstance()
                .runCatching {
                    // With leniency off, reading timeInMillis throws for fields out of range, such
                    // as month 13 or 30 February, and runCatching turns that into null. clear()
                    // zeroes the milliseconds that getInstance carried over.
                    isLenient = false
                    clear()
                    set(ymd.year, ymd.month-1, ymd.day, hms!!.hour, hms!!.minute, hms!!.second)
                    timeInMillis
                }
                .getOrNull()
                ?.takeIf { it >= 0 }
    }

    /**
     * Steps back the given number of calendar days from now, then sets the time to midnight.
     * "yesterday" passes 1.
     */
    fun startOfDay(days: Int, now: Long): Long {
        return Calendar.getInstance()
            .apply {
                timeInMillis = now
                add(Calendar.DAY_OF_MONTH, -days)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            .timeInMillis
    }
}

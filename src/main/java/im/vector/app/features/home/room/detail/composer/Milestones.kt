package im.vector.app.features.home.room.detail.composer

import org.gallarel.android.sdk.api.session.room.Room
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

/** Reads the date of `/jumptodate`. */
object MilestoneExtraction {
    /** `yyyy-MM-dd` (start of that day) or `yyyy-MM-ddTHH:mm[:ss]`, in the device's zone, as epoch ms. */
    fun extractEpochMsFromDate(date: String): Long {
        val trimmed = date.trim()
        val dateTime = if (trimmed.contains('T')) LocalDateTime.parse(trimmed) else LocalDate.parse(trimmed).atStartOfDay()
        return dateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
    }
}

/** Finds where a date lands in a room's timeline. */
object MilestoneSearch {
    /** The first event of [room] at or after [timestamp]; throws when there is none. */
    suspend fun findEventByDateAsc(room: Room, timestamp: Long, threadId: String?): String =
            room.timelineService().getEventIdByTimestamp(timestamp) ?: error("No event after $timestamp")
}

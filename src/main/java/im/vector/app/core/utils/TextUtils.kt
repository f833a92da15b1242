package im.vector.app.core.utils

import android.content.Context
import android.text.format.Formatter
import org.threeten.bp.Duration

/**
 * Human-readable sizes and durations.
 */
object TextUtils {

    /** [sizeBytes] as the system writes file sizes ("2.5 MB"); the short form rounds more. */
    fun formatFileSize(context: Context, sizeBytes: Long, useShortFormat: Boolean): String =
            if (useShortFormat) Formatter.formatShortFileSize(context, sizeBytes) else Formatter.formatFileSize(context, sizeBytes)

    /** "m:ss", or "h:mm:ss" from one hour on. */
    fun formatDuration(duration: Duration): String {
        val seconds = duration.seconds
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val secs = seconds % 60
        return if (hours > 0) String.format("%d:%02d:%02d", hours, minutes, secs) else String.format("%d:%02d", minutes, secs)
    }
}

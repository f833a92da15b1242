package im.vector.app.core.utils

import android.os.SystemClock
import android.os.Trace
import timber.log.Timber

/**
 * Optional timing of the send and long-press paths: when enabled, each timed step is a system
 * trace section and its duration is logged under its name.
 */
object PerfTrace {

    @Volatile
    var isEnabled: Boolean = false

    fun beginSection(name: String) {
        if (isEnabled) Trace.beginSection(name)
    }

    /** Ends the section begun as [name] and reports the time since [startElapsedRealtime]. */
    fun endSection(name: String, startElapsedRealtime: Long) {
        endSection(SystemClock.elapsedRealtime() - startElapsedRealtime, name)
    }

    /** Ends the current section and reports [elapsedMs] for [name]. */
    fun endSection(elapsedMs: Long, name: String) {
        if (!isEnabled) return
        Trace.endSection()
        report(elapsedMs, name)
    }

    fun report(elapsedMs: Long, name: String) {
        if (isEnabled) Timber.tag("PerfTrace").d("%s: %d ms", name, elapsedMs)
    }
}

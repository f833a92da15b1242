package org.gallarel.android.sdk.api.util

import android.util.Log

/**
 * Timing logs of the SDK's slow paths, written under the tag "VectorPerf" while [isEnabled].
 */
object MatrixPerf {
    @JvmStatic
    @Volatile
    var isEnabled: Boolean = false

    @JvmStatic
    fun now(): Long = System.currentTimeMillis()

    /** Logs the time since [start], with the message that [message] builds, when enabled. */
    @JvmStatic
    fun end(start: Long, message: () -> String) {
        if (isEnabled) Log.i("VectorPerf", "${message()} took ${now() - start}ms")
    }

    /** Runs [block] and logs its time under [name]. */
    @JvmStatic
    inline fun <T> measure(name: String, block: () -> T): T {
        val start = now()
        try {
            return block()
        } finally {
            end(start) { name }
        }
    }
}

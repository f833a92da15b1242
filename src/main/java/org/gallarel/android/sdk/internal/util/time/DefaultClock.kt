/*
 * Reads the time straight from the system.
 */
package org.gallarel.android.sdk.internal.util.time

/** The system clock. */
internal class DefaultClock : Clock {
    /**
     * This is wall-clock time, so it can jump when the device clock changes.
     */
    override fun epochMillis(): Long = System.currentTimeMillis()
}

package im.vector.lib.mediatranscode

/**
 * Holds the step, in milliseconds, that [im.vector.lib.core.utils.timer.CountUpTimer] rounds the
 * elapsed time of its ticks to.
 */
class StallWatchdog(val lastProgressAt: Long)

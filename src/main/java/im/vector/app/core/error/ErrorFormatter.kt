package im.vector.app.core.error

/**
 * Turns a failure into a message the user can read.
 */
interface ErrorFormatter {
    fun toHumanReadable(throwable: Throwable?): String
}

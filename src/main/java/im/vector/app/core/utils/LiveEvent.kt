package im.vector.app.core.utils

/**
 * A value sent through LiveData that is acted on once: [getContentIfNotHandled] hands it out the
 * first time only, so an observer that comes back (after a rotation) does not act on it again.
 */
open class LiveEvent<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }

    fun peekContent(): T = content
}

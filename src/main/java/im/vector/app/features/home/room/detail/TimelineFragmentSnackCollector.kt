/*
 * Shows each message it receives in the fragment's snackbar.
 */
package im.vector.app.features.home.room.detail

internal class TimelineFragmentSnackCollector(private val fragment: TimelineFragment) : suspend (String) -> Unit {
    override suspend fun invoke(message: String) {
        fragment.showSnackWithMessage(message)
    }
}

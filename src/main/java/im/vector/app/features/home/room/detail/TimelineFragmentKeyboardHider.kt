/*
 * Hides the soft keyboard through the activity's window and returns the Boolean that
 * hideImeQuickly gives back.
 */
package im.vector.app.features.home.room.detail

import im.vector.app.core.utils.hideImeQuickly

import kotlinx.coroutines.CoroutineScope

internal class TimelineFragmentKeyboardHider(private val fragment: TimelineFragment) : suspend (CoroutineScope) -> Boolean {
    /**
     * requireActivity and requireView throw if the fragment is detached or has no view, so this
     * runs only while the view exists.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope): Boolean = fragment.requireActivity()
            .window
            .hideImeQuickly(fragment.requireView())
}

/*
 * Suspends, rechecking every 16 ms, until the keyboard is hidden and no IME animation runs.
 */
package im.vector.app.features.home.room.detail

import kotlinx.coroutines.delay

internal suspend fun TimelineFragment.waitForKeyboardToClose() {
    while (isKeyboardVisible() || vectorBaseActivity.isImeAnimating()) {
        delay(16)
    }
}

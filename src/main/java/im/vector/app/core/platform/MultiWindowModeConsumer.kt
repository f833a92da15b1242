/*
 * Receives multi-window mode change notices and only logs, as a warning, whether the activity is
 * now in multi-window mode.
 */
package im.vector.app.core.platform

import androidx.core.app.MultiWindowModeChangedInfo
import androidx.core.util.Consumer

import timber.log.Timber

/**
 * We can ignore these events for now.
 */
class MultiWindowModeConsumer : Consumer<MultiWindowModeChangedInfo> {
    override fun accept(info: MultiWindowModeChangedInfo) {
        Timber.w("onMultiWindowModeChanged. isInMultiWindowMode: ${info.isInMultiWindowMode}")
    }
}

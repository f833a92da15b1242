/*
 * Removes one touch observer from the activity's list when the observed lifecycle is destroyed, so
 * the list stops holding that callback.
 */
package im.vector.app.core.platform

import android.view.MotionEvent

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Drops the touch observer once the lifecycle is destroyed. */
class TouchObserverRemover(
        private val activity: VectorBaseActivity<*>,
        private val observer: (MotionEvent) -> Unit,
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        activity.touchObservers.remove(observer)
    }
}

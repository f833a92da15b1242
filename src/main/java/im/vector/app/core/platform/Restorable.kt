package im.vector.app.core.platform

import android.os.Bundle

/**
 * Something of an activity that keeps state across its re-creation: the activity hands it the
 * bundle to save into and, when re-created, the bundle saved.
 */
interface Restorable {
    fun onSaveInstanceState(outState: Bundle)

    fun onRestoreInstanceState(savedInstanceState: Bundle?)
}

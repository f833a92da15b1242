package org.gallarel.android.sdk.api.util

/** A started piece of work that can be called off. */
interface Cancelable {
    /** Calls the work off; does nothing once it has ended. */
    fun cancel() {}
}

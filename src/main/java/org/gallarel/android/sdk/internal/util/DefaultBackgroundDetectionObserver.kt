package org.gallarel.android.sdk.internal.util

import java.util.concurrent.CopyOnWriteArraySet

/** Whether the app is in the background, as the process lifecycle reports it, and who wants to know. */
class DefaultBackgroundDetectionObserver {
    @JvmField var isInBackground: Boolean = true

    @JvmField val listeners = CopyOnWriteArraySet<`BackgroundDetectionObserver$Listener`>()

    fun register(listener: `BackgroundDetectionObserver$Listener`) {
        listeners.add(listener)
    }

    fun unregister(listener: `BackgroundDetectionObserver$Listener`) {
        listeners.remove(listener)
    }
}

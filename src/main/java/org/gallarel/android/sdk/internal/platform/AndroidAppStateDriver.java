/*
 * Turns lifecycle callbacks into foreground and background events on a
 * DefaultBackgroundDetectionObserver. Only onStart and onStop act. Each writes the observer's
 * isInBackground flag and then calls every registered listener, so the driver and the observer
 * share that state. The flag already holds the new value while listeners run. The other four
 * callbacks are left empty.
 */
package org.gallarel.android.sdk.internal.platform;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Iterator;

import org.gallarel.android.sdk.internal.util.BackgroundDetectionObserver$Listener;
import org.gallarel.android.sdk.internal.util.DefaultBackgroundDetectionObserver;

import timber.log.Timber;

public final class AndroidAppStateDriver implements DefaultLifecycleObserver {
    /**
     * The driver writes this observer's fields directly instead of going through a method on it.
     */
    public final DefaultBackgroundDetectionObserver observer;

    public AndroidAppStateDriver(DefaultBackgroundDetectionObserver defaultBackgroundDetectionObserver) {
        this.observer = defaultBackgroundDetectionObserver;
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onCreate(LifecycleOwner lifecycleOwner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onPause(LifecycleOwner lifecycleOwner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onResume(LifecycleOwner lifecycleOwner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStart(LifecycleOwner lifecycleOwner) {
        Timber.Forest.d("App returning to foreground…", new Object[0]);
        DefaultBackgroundDetectionObserver defaultBackgroundDetectionObserver = this.observer;
        // The flag is cleared before any listener runs, so a listener that queries the observer
        // during onMoveToForeground sees the app as foreground.
        defaultBackgroundDetectionObserver.isInBackground = false;
        Iterator it = defaultBackgroundDetectionObserver.listeners.iterator();
        while (it.hasNext()) {
            ((BackgroundDetectionObserver$Listener) it.next()).onMoveToForeground();
        }
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStop(LifecycleOwner lifecycleOwner) {
        Timber.Forest.d("App going to background…", new Object[0]);
        DefaultBackgroundDetectionObserver defaultBackgroundDetectionObserver = this.observer;
        // Set before notifying for the same reason as in onStart: onMoveToBackground handlers
        // already read isInBackground as true.
        defaultBackgroundDetectionObserver.isInBackground = true;
        Iterator it = defaultBackgroundDetectionObserver.listeners.iterator();
        while (it.hasNext()) {
            ((BackgroundDetectionObserver$Listener) it.next()).onMoveToBackground();
        }
    }
}

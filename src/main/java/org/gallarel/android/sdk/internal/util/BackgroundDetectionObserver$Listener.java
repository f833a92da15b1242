package org.gallarel.android.sdk.internal.util;

/** Told when the app moves between foreground and background. */
public interface BackgroundDetectionObserver$Listener {
    default void onMoveToForeground() {
    }

    default void onMoveToBackground() {
    }
}

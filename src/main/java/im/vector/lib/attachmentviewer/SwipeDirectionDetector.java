/*
 * Holds a start point, a detected flag, a callback and a touch slop. The touch slop is read once,
 * when the detector is built.
 */
package im.vector.lib.attachmentviewer;

import android.view.ViewConfiguration;

import kotlin.jvm.functions.Function1;

public final class SwipeDirectionDetector {
    public boolean isDetected;
    public float startX;
    public float startY;
    public final Function1 onDirectionDetected;
    /**
     * A distance in pixels, already scaled for the device's screen density.
     */
    public final int touchSlop;

    /**
     * Reads the {@link ViewConfiguration#getScaledTouchSlop touch slop} from the {@code activity}.
     */
    public SwipeDirectionDetector(AttachmentViewerActivity activity, Function1 onDirectionDetected) {
        this.onDirectionDetected = onDirectionDetected;
        this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }
}

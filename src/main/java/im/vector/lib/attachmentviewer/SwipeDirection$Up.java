/*
 * Holds five separate SwipeDirection$Up objects. Because equals is not overridden, INSTANCE and
 * INSTANCE$1 to INSTANCE$4 compare as different by identity.
 */
package im.vector.lib.attachmentviewer;

public final class SwipeDirection$Up extends SwipeDirection {
    public static final SwipeDirection$Up INSTANCE$1 = new SwipeDirection$Up();
    public static final SwipeDirection$Up INSTANCE$2 = new SwipeDirection$Up();
    public static final SwipeDirection$Up INSTANCE$3 = new SwipeDirection$Up();
    public static final SwipeDirection$Up INSTANCE$4 = new SwipeDirection$Up();
    public static final SwipeDirection$Up INSTANCE = new SwipeDirection$Up();
}

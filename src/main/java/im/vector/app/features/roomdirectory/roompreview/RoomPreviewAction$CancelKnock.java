package im.vector.app.features.roomdirectory.roompreview;

import androidx.tracing.Trace;

/**
 * Holds no state, so the shared instance is used instead of new ones.
 */
public final class RoomPreviewAction$CancelKnock extends Trace {
    public static final RoomPreviewAction$CancelKnock INSTANCE = new RoomPreviewAction$CancelKnock();
    public static final RoomPreviewAction$CancelKnock INSTANCE$1 = new RoomPreviewAction$CancelKnock();
}

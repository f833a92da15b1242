package im.vector.app.features.roomdirectory.roompreview;

import androidx.tracing.Trace;

public final class RoomPreviewAction$Join extends Trace {
    /**
     * Holds no state, so callers use this single shared instance.
     */
    public static final RoomPreviewAction$Join INSTANCE = new RoomPreviewAction$Join();
}

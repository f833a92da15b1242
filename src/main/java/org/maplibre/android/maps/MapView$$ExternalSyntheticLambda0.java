package org.maplibre.android.maps;

import im.vector.app.features.attachments.preview.AttachmentBigPreviewItem;

/**
 * Runnables merged under this name by R8. 0: the big preview page's progress ticker, which reports
 * the playing video's place and comes back while it plays (f$0 is the page's holder).
 */
public final class MapView$$ExternalSyntheticLambda0 implements Runnable {
    private static final long TICK_MS = 250L;
    public final Object f$0;
    public final int classId;

    public MapView$$ExternalSyntheticLambda0(Object f$0, int classId) {
        this.f$0 = f$0;
        this.classId = classId;
    }

    @Override
    public final void run() {
        switch (classId) {
            case 0: {
                AttachmentBigPreviewItem.Holder holder = (AttachmentBigPreviewItem.Holder) f$0;
                holder.reportProgress();
                if (holder.isPlaying()) holder.getVideoView().postDelayed(this, TICK_MS);
                return;
            }
            default:
                throw new IllegalStateException("classId " + classId);
        }
    }
}

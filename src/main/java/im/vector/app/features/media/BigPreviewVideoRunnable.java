package im.vector.app.features.media;

import android.view.View;

import im.vector.app.features.attachments.preview.AttachmentBigPreviewItem;
import im.vector.lib.attachmentviewer.VideoLastFrame;

/**
 * Runnables merged under one class; classId picks the body. 3: the big preview page's video end
 * probe (f$0 is the page's holder, f$1 the video's Uri). 4: after the big preview page that
 * owned the video controls went away, the controls are hidden (f$0 is the preview screen, f$1
 * the controls).
 */
public final class BigPreviewVideoRunnable implements Runnable {
    public final Object f$0;
    public final int classId;
    public final Object f$1;

    public BigPreviewVideoRunnable(Object f$0, int classId, Object f$1) {
        this.f$0 = f$0;
        this.classId = classId;
        this.f$1 = f$1;
    }

    @Override
    public final void run() {
        switch (classId) {
            case 3: {
                // Off the main thread: where the big preview page's video has its last frame.
                AttachmentBigPreviewItem.Holder holder = (AttachmentBigPreviewItem.Holder) f$0;
                holder.endFrameMs = VideoLastFrame.probeMs(holder.getVideoView().getContext(), f$1.toString());
                return;
            }
            case 4:
                ((View) f$1).setVisibility(View.GONE);
                return;
            default:
                throw new IllegalStateException("classId " + classId);
        }
    }
}

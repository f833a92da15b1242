package im.vector.app.features.media;

import android.view.View;

/**
 * Runnables merged under one class; classId picks the body. 4: after the big preview page that
 * owned the video controls went away, the controls are hidden (f$0 is the preview screen, f$1
 * the controls).
 */
public final class SendingMediaGate$$ExternalSyntheticLambda1 implements Runnable {
    public final Object f$0;
    public final int classId;
    public final Object f$1;

    public SendingMediaGate$$ExternalSyntheticLambda1(Object f$0, int classId, Object f$1) {
        this.f$0 = f$0;
        this.classId = classId;
        this.f$1 = f$1;
    }

    @Override
    public final void run() {
        switch (classId) {
            case 4:
                ((View) f$1).setVisibility(View.GONE);
                return;
            default:
                throw new IllegalStateException("classId " + classId);
        }
    }
}

package im.vector.app.features.home.room.detail.timeline.item;

import android.view.View;

/**
 * The end action of the typing row's hide animation: the row goes (classId 0).
 */
public final class TypingItem$$ExternalSyntheticLambda0 implements Runnable {
    public final View f$0;
    public final int classId;

    public TypingItem$$ExternalSyntheticLambda0(View view, int classId) {
        this.f$0 = view;
        this.classId = classId;
    }

    @Override
    public final void run() {
        f$0.setVisibility(View.GONE);
    }
}

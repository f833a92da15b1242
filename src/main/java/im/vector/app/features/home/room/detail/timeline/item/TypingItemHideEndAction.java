package im.vector.app.features.home.room.detail.timeline.item;

import android.view.View;

/**
 * The end action of the typing row's hide animation: the row goes (classId 0).
 */
public final class TypingItemHideEndAction implements Runnable {
    public final View view;
    public final int classId;

    public TypingItemHideEndAction(View view, int classId) {
        this.view = view;
        this.classId = classId;
    }

    @Override
    public final void run() {
        view.setVisibility(View.GONE);
    }
}

package im.vector.app.features.imagepack.edit;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * The editor action of the editable list rows' fields, one class told apart by classId: "done"
 * ends the edit, taking the focus and the keyboard away.
 */
public final class DoneEditorActionListener implements TextView.OnEditorActionListener {
    public final int classId;

    public DoneEditorActionListener(int classId) {
        this.classId = classId;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        view.clearFocus();
        InputMethodManager imm = view.getContext().getSystemService(InputMethodManager.class);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return true;
    }
}

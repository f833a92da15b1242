/*
 * Edit text that lets an optional callback see the back key being released while it holds input
 * focus, before normal key handling runs.
 */
package im.vector.app.features.roommemberprofile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PersonalNoteEditText extends AppCompatEditText {

    public PersonalNoteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null means no listener, and the back key is then handled only by the superclass.
     */
    public Function0<Unit> onImeBack = null;

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only ACTION_UP counts, so one press fires the callback once instead of on both down and
        // up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (onImeBack != null) {
                onImeBack.invoke();
            }
        }
        // Always defers to the superclass, so the callback observes the key without consuming it.
        return super.onKeyPreIme(keyCode, event);
    }

    public final Function0<Unit> getOnImeBack() {
        return onImeBack;
    }

    public final void setOnImeBack(Function0<Unit> onImeBack) {
        this.onImeBack = onImeBack;
    }
}

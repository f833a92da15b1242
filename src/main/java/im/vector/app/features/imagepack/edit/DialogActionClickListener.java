package im.vector.app.features.imagepack.edit;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

/**
 * A dialog button that runs the given action.
 */
public final class DialogActionClickListener implements DialogInterface.OnClickListener {
    public final Function0<?> action;

    public DialogActionClickListener(Function0<?> action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        action.invoke();
    }
}

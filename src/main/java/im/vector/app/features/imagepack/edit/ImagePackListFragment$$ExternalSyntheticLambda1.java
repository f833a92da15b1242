package im.vector.app.features.imagepack.edit;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

/**
 * A dialog button that runs the given action.
 */
public final class ImagePackListFragment$$ExternalSyntheticLambda1 implements DialogInterface.OnClickListener {
    public final Function0<?> action;

    public ImagePackListFragment$$ExternalSyntheticLambda1(Function0<?> action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        action.invoke();
    }
}

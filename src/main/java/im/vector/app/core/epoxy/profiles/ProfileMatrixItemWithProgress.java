package im.vector.app.core.epoxy.profiles;

import android.widget.ProgressBar;

import im.voyage.app.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * Holds the holder of the row with a progress bar (see ProfileMatrixItemWithProgress_).
 */
public abstract class ProfileMatrixItemWithProgress {

    /**
     * The plain row's views and the progress bar ($$delegatedProperties[0]).
     */
    public static class Holder extends ProfileMatrixItem.Holder {
        public static final KProperty[] $$delegatedProperties = {
                Reflection.property1(new PropertyReference1Impl(Holder.class, "progress", "getProgress()Landroid/widget/ProgressBar;", 0))
        };

        public final ReadOnlyProperty progress$delegate = bind(R.id.matrixItemProgress);

        public final ProgressBar getProgress() {
            return (ProgressBar) progress$delegate.getValue(this, $$delegatedProperties[0]);
        }
    }
}

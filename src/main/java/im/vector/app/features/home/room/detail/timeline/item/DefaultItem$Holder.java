/*
 * Holder of the default row, giving access to its single text view.
 */
package im.vector.app.features.home.room.detail.timeline.item;

import android.widget.TextView;

import im.voyage.app.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class DefaultItem$Holder extends BaseEventItem$BaseHolder {
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(DefaultItem$Holder.class, "textView", "getTextView()Landroid/widget/TextView;", 0))
    };

    public final ReadOnlyProperty textView$delegate = bind(R.id.itemDefaultTextView);

    /**
     * The stub id is the text view's id. The base holder inflates the view under it only if that
     * view is still a ViewStub, and the delegate reads the view under the same id.
     */
    public DefaultItem$Holder() {
        super(R.id.itemDefaultTextView);
    }

    public final TextView getTextView() {
        return (TextView) textView$delegate.getValue(this, $$delegatedProperties[0]);
    }
}

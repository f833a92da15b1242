/*
 * Holder base of rows that show reactions, giving them the container the reaction pills are added
 * to. The stub id is passed on to the base holder, which inflates that stub when it binds its
 * view.
 */
package im.vector.app.features.home.room.detail.timeline.item;

import android.view.ViewGroup;

import im.voyage.app.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class AbsBaseMessageItem$Holder extends BaseEventItem$BaseHolder {
    /**
     * Property references passed to the delegate's getValue, one per delegated view.
     */
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(AbsBaseMessageItem$Holder.class, "reactionsContainer", "getReactionsContainer()Landroid/view/ViewGroup;", 0))
    };

    /**
     * Delegate that resolves the reactions container by its view id.
     */
    public final ReadOnlyProperty reactionsContainer$delegate = bind(R.id.reactionsContainer);

    public AbsBaseMessageItem$Holder(int stubId) {
        super(stubId);
    }

    public final ViewGroup getReactionsContainer() {
        // A view under this id that is not a ViewGroup fails this cast with a ClassCastException.
        return (ViewGroup) reactionsContainer$delegate.getValue(this, $$delegatedProperties[0]);
    }
}

/*
 * Holds the views of one push rule row, each bound by view id through a read-only delegate. The
 * accessor reads its delegate with the matching entry of the static property array, so accessor
 * and array index must stay paired.
 */
package im.vector.app.features.settings.push;

import android.widget.ImageView;
import android.widget.TextView;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.voyage.app.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * One push rule row: its id, the description of its conditions and the icon of its action.
 */
public final class PushRuleItem$Holder extends VectorEpoxyHolder {
    /**
     * Entry order is fixed: 0 is ruleId, 1 is description, 2 is actionIcon. The getter below
     * relies on index 2.
     */
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(PushRuleItem$Holder.class, "ruleId", "getRuleId()Landroid/widget/TextView;", 0)),
            Reflection.property1(new PropertyReference1Impl(PushRuleItem$Holder.class, "description", "getDescription()Landroid/widget/TextView;", 0)),
            Reflection.property1(new PropertyReference1Impl(PushRuleItem$Holder.class, "actionIcon", "getActionIcon()Landroid/widget/ImageView;", 0))
    };

    public final ReadOnlyProperty ruleId$delegate = bind(R.id.pushRuleId);
    public final ReadOnlyProperty description$delegate = bind(R.id.pushRuleDescription);
    public final ReadOnlyProperty actionIcon$delegate = bind(R.id.pushRuleActionIcon);

    public final ImageView getActionIcon() {
        return (ImageView) actionIcon$delegate.getValue(this, $$delegatedProperties[2]);
    }
}

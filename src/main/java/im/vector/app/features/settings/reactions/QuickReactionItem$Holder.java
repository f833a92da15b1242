/*
 * Holds the views of one quick reaction row, each bound by view id through a read-only delegate
 * kept in a public field. Each accessor reads its delegate with the property entry at the same
 * position in the static array. Adding a view therefore means adding a field, an array entry and
 * an accessor that agree on one index.
 */
package im.vector.app.features.settings.reactions;

import android.widget.ImageView;
import android.widget.TextView;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.voyage.app.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * One quick reaction row: the emoji as text or the emote as an image, its label and the remove
 * button.
 */
public final class QuickReactionItem$Holder extends VectorEpoxyHolder {
    /**
     * Index 0 is glyph, 1 is image, 2 is label and 3 is remove. The getters below read entries 0
     * and 1.
     */
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(QuickReactionItem$Holder.class, "glyph", "getGlyph()Landroid/widget/TextView;", 0)),
            Reflection.property1(new PropertyReference1Impl(QuickReactionItem$Holder.class, "image", "getImage()Landroid/widget/ImageView;", 0)),
            Reflection.property1(new PropertyReference1Impl(QuickReactionItem$Holder.class, "label", "getLabel()Landroid/widget/TextView;", 0)),
            Reflection.property1(new PropertyReference1Impl(QuickReactionItem$Holder.class, "remove", "getRemove()Landroid/widget/ImageButton;", 0))
    };

    public final ReadOnlyProperty glyph$delegate = bind(R.id.quickReactionGlyph);
    public final ReadOnlyProperty image$delegate = bind(R.id.quickReactionImage);
    public final ReadOnlyProperty label$delegate = bind(R.id.quickReactionLabel);
    public final ReadOnlyProperty remove$delegate = bind(R.id.quickReactionRemove);

    public final TextView getGlyph() {
        return (TextView) glyph$delegate.getValue(this, $$delegatedProperties[0]);
    }

    public final ImageView getImage() {
        return (ImageView) image$delegate.getValue(this, $$delegatedProperties[1]);
    }
}

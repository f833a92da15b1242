/*
 * Holds the views of one pack editor row and the text watcher that the row model attaches to the
 * shortcode field. Each view is looked up by its id through a read-only delegate when its getter
 * is called. The row model's bind removes the stored watcher before it sets the text and adds a
 * new one, so a recycled holder reports edits only for the image it now shows.
 */
package im.vector.app.features.imagepack.edit;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.voyage.app.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * One image row of the pack editor: the thumbnail, the shortcode field, the delete button and the
 * highlight shown over a row that was just added or moved. [watcher] is the shortcode field's
 * watcher while bound.
 */
public final class ImagePackEditItem$Holder extends VectorEpoxyHolder {
    /**
     * Property metadata passed to each delegate's getValue. Each getter uses its own index, 0 to
     * 3, so the order here must match the getters.
     */
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(ImagePackEditItem$Holder.class, "thumb", "getThumb()Landroid/widget/ImageView;", 0)),
            Reflection.property1(new PropertyReference1Impl(ImagePackEditItem$Holder.class, "shortcode", "getShortcode()Landroid/widget/EditText;", 0)),
            Reflection.property1(new PropertyReference1Impl(ImagePackEditItem$Holder.class, "delete", "getDelete()Landroid/widget/ImageView;", 0)),
            Reflection.property1(new PropertyReference1Impl(ImagePackEditItem$Holder.class, "highlight", "getHighlight()Landroid/view/View;", 0))
    };

    public final ReadOnlyProperty thumb$delegate = bind(R.id.imagePackEditThumb);
    public final ReadOnlyProperty shortcode$delegate = bind(R.id.imagePackEditShortcode);
    public final ReadOnlyProperty delete$delegate = bind(R.id.imagePackEditDelete);
    public final ReadOnlyProperty highlight$delegate = bind(R.id.imagePackEditHighlight);

    /**
     * Null until the first bind. Kept so the next bind can detach it; otherwise old watchers would
     * stay on the field and report edits for a row that now shows another image.
     */
    public TextWatcher watcher;

    public final ImageView getThumb() {
        return (ImageView) thumb$delegate.getValue(this, $$delegatedProperties[0]);
    }

    public final EditText getShortcode() {
        return (EditText) shortcode$delegate.getValue(this, $$delegatedProperties[1]);
    }

    public final ImageView getDelete() {
        return (ImageView) delete$delegate.getValue(this, $$delegatedProperties[2]);
    }

    public final View getHighlight() {
        return (View) highlight$delegate.getValue(this, $$delegatedProperties[3]);
    }
}

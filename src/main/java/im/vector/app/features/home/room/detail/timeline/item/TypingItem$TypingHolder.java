/*
 * Holds the typing row's single view, a TypingMessageView, which the delegate below finds by
 * R.id.typingView when it is read.
 */
package im.vector.app.features.home.room.detail.timeline.item;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.voyage.app.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class TypingItem$TypingHolder extends VectorEpoxyHolder {
    /**
     * The single property reference, at index 0, that the typingView delegate is read with.
     */
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(TypingItem$TypingHolder.class, "typingView", "getTypingView()Lim/vector/app/core/ui/views/TypingMessageView;", 0))
    };

    public final ReadOnlyProperty typingView$delegate = bind(R.id.typingView);
}

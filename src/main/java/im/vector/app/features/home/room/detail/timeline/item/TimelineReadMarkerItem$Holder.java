/*
 * The fade's listeners share state through this holder. ReadMarkerFadeEndListener clears animator
 * when a fade ends, and ReadMarkerVisibilityWatcher reads the row's view from it.
 */
package im.vector.app.features.home.room.detail.timeline.item;

import android.animation.Animator;
import android.view.ViewTreeObserver;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.vector.app.features.home.room.detail.timeline.helper.ReadMarkerFadeTracker;
import im.voyage.app.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * The read marker row: its two lines, the running fade and what the row is bound to.
 */
public final class TimelineReadMarkerItem$Holder extends VectorEpoxyHolder {
    /**
     * References to the lineStart and lineEnd properties, in that order, passed to their
     * delegates' getValue.
     */
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(TimelineReadMarkerItem$Holder.class, "lineStart", "getLineStart()Landroid/view/View;", 0)),
            Reflection.property1(new PropertyReference1Impl(TimelineReadMarkerItem$Holder.class, "lineEnd", "getLineEnd()Landroid/view/View;", 0))
    };

    public final ReadOnlyProperty lineStart$delegate = bind(R.id.readMarkerLineStart);
    public final ReadOnlyProperty lineEnd$delegate = bind(R.id.readMarkerLineEnd);

    /**
     * ReadMarkerFadeEndListener sets this to null whenever its animation ends, whether or not it
     * was cancelled.
     */
    public Animator animator;
    public String boundFadeKey;
    public ReadMarkerFadeTracker boundTracker;
    public ViewTreeObserver visibilityObserver;
    public ReadMarkerVisibilityWatcher visibilityListener;
}

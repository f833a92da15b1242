/*
 * Glide transition factory that keeps a placeholder drawable and builds a new
 * BlurFadeOutTransition for every image load request.
 */
package im.vector.app.features.media;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

import im.vector.app.features.popup.BlurFadeOutTransition;

/**
 * Builds the transition that fades the placeholder out once the image has loaded.
 */
public final class BlurFadeOutTransitionFactory implements TransitionFactory<Drawable> {

    /**
     * Stored exactly as passed in, because the constructor applies no null check.
     */
    public final Drawable placeholder;

    public BlurFadeOutTransitionFactory(Drawable placeholder) {
        this.placeholder = placeholder;
    }

    @Override
    public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        // The transition receives the factory itself, not only the placeholder, together with the
        // load's data source and the first-resource flag.
        return new BlurFadeOutTransition(this, dataSource, isFirstResource);
    }
}

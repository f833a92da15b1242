package im.vector.app.features.popup;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

import im.vector.app.features.media.BlurFadeOutTransitionFactory;

/**
 * The transition that {@link BlurFadeOutTransitionFactory} builds for one request: a loaded image
 * fades in over the factory's placeholder, unless it came from the memory cache, where it shows at
 * once.
 */
public final class BlurFadeOutTransition implements Transition<Drawable> {
    public final BlurFadeOutTransitionFactory factory;
    public final DataSource dataSource;
    public final boolean isFirstResource;

    public BlurFadeOutTransition(BlurFadeOutTransitionFactory factory, DataSource dataSource, boolean isFirstResource) {
        this.factory = factory;
        this.dataSource = dataSource;
        this.isFirstResource = isFirstResource;
    }

    @Override
    public final boolean transition(Drawable current, Transition.ViewAdapter adapter) {
        if (dataSource == DataSource.MEMORY_CACHE || factory.placeholder == null) {
            return false;
        }
        TransitionDrawable fade = new TransitionDrawable(new Drawable[]{factory.placeholder, current});
        fade.setCrossFadeEnabled(true);
        fade.startTransition(300);
        adapter.setDrawable(fade);
        return true;
    }
}

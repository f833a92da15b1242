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
public final class PopupAlertManager$$ExternalSyntheticLambda10 implements Transition<Drawable> {
    public final BlurFadeOutTransitionFactory f$0;
    public final DataSource f$1;
    public final boolean f$2;

    public PopupAlertManager$$ExternalSyntheticLambda10(BlurFadeOutTransitionFactory factory, DataSource dataSource, boolean isFirstResource) {
        this.f$0 = factory;
        this.f$1 = dataSource;
        this.f$2 = isFirstResource;
    }

    @Override
    public final boolean transition(Drawable current, Transition.ViewAdapter adapter) {
        if (f$1 == DataSource.MEMORY_CACHE || f$0.placeholder == null) {
            return false;
        }
        TransitionDrawable fade = new TransitionDrawable(new Drawable[]{f$0.placeholder, current});
        fade.setCrossFadeEnabled(true);
        fade.startTransition(300);
        adapter.setDrawable(fade);
        return true;
    }
}

/*
 * Builds a room-specific EventTextRenderer on demand, reaching the singleton component through the
 * switching provider that created this factory.
 */
package im.vector.app;

import im.vector.app.core.di.ActiveSessionHolder;
import im.vector.app.features.home.AvatarRenderer;
import im.vector.app.features.home.room.detail.timeline.render.EventTextRenderer;
import im.vector.app.features.home.room.detail.timeline.render.PermalinkEventResolver;

public final class DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$2 implements EventTextRenderer.Factory {
    /**
     * Read on each create call rather than at construction, so its singletonCImpl must be set by
     * the time create runs.
     */
    public final DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider switchingProvider;

    public DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$2(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }

    /**
     * The caller's roomId becomes the first constructor argument. AvatarRenderer, ActiveSessionHolder
     * and PermalinkEventResolver come from singleton providers, so every EventTextRenderer built
     * here shares them.
     */
    public final EventTextRenderer create(String roomId) {
        DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this.switchingProvider.singletonCImpl;
        // context() is called anew on each create. The three provider results are cast to their
        // types, so a provider holding another type would fail here with ClassCastException.
        return new EventTextRenderer(roomId, singletonCImpl.context(), (AvatarRenderer) singletonCImpl.avatarRendererProvider.get(), (ActiveSessionHolder) singletonCImpl.activeSessionHolderProvider.get(), (PermalinkEventResolver) singletonCImpl.permalinkEventResolverProvider.get());
    }
}

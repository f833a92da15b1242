package im.vector.app;

import im.vector.app.core.di.ActiveSessionHolder;
import im.vector.app.features.home.AvatarRenderer;
import im.vector.app.features.html.PillItemResolver;
import im.vector.app.features.html.PillsPostProcessor;

public final class DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$1 implements PillsPostProcessor.Factory {
    public final DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider switchingProvider;

    public DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$1(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }

    /**
     * Each call returns a new PillsPostProcessor. The caller's roomId goes in first. The context and
     * the three singleton-provided collaborators are shared by every instance made here.
     */
    public final PillsPostProcessor create(String roomId) {
        DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this.switchingProvider.singletonCImpl;
        return new PillsPostProcessor(roomId, singletonCImpl.context(), (AvatarRenderer) singletonCImpl.avatarRendererProvider.get(), (ActiveSessionHolder) singletonCImpl.activeSessionHolderProvider.get(), (PillItemResolver) singletonCImpl.pillItemResolverProvider.get());
    }
}

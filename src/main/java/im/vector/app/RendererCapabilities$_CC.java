package im.vector.app;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * The components' provider helpers that R8 outlined under this name.
 */
public final class RendererCapabilities$_CC {
    private RendererCapabilities$_CC() {
    }

    /** A provider of the singleton component that builds its binding once. */
    public static Provider m(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, int id) {
        return DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(singletonCImpl, id));
    }
}

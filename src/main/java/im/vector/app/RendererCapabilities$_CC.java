package im.vector.app;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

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

    /** A provider of the home view model component's factories, built once (classId 1). */
    public static Provider m(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl component, int id) {
        return SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, component, id, 1));
    }

    /** A provider of the misc view model component's factories, built once (classId 2). */
    public static Provider m(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl component, int id) {
        return SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, component, id, 2));
    }
}

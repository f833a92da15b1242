package im.vector.app;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import org.gallarel.android.sdk.internal.session.SessionState_Factory;

/**
 * Component for the activity-retained lifetime. It keeps the singleton component it was built
 * from.
 */
public final class DaggerVectorApplication_HiltComponents_SingletonC$ActivityRetainedCImpl
        implements ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    public final DaggerVectorApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl = this;
    public final DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;
    public final Provider provideActivityRetainedLifecycleProvider;

    public DaggerVectorApplication_HiltComponents_SingletonC$ActivityRetainedCImpl(
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
        // DoubleCheck makes the lifecycle object on the first get() and then returns that same
        // instance for as long as this component lives.
        this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SessionState_Factory(1));
    }
}

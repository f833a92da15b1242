/*
 * Injection base of FilteredRoomsActivity. Its constructor registers a listener that runs once the
 * activity has a context. The component manager is built on first use and then reused by
 * generatedComponent. The default view model factory is wrapped by Hilt's activity factory, which
 * keeps the default one as its fallback.
 */
package im.vector.app.features.home.room.filtered;

import android.app.Activity;

import im.vector.app.ActivityContextListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import im.vector.app.core.platform.VectorBaseActivity;

/**
 * Hilt base for FilteredRoomsActivity. Its injection runs in ActivityContextListener under id 13.
 */
public abstract class Hilt_FilteredRoomsActivity extends VectorBaseActivity implements GeneratedComponentManager {
    /**
     * Double-checked locking. The volatile field lets later calls skip the lock once the manager
     * is set. The second check under the lock stops two threads from each building a manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_FilteredRoomsActivity() {
        // The cast fails unless this instance is a FilteredRoomsActivity. The value 13 is passed
        // to the listener as it stands.
        addOnContextAvailableListener(new ActivityContextListener((FilteredRoomsActivity) this, 13));
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Base activity for re-authentication that holds its Hilt component manager. It is created lazily
 * under a lock, and generatedComponent() and the default view-model factory both use it.
 */
package im.vector.app.features.auth;

import android.app.Activity;

import im.vector.app.core.platform.SimpleFragmentActivity;
import im.vector.app.ActivityContextListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base for ReAuthActivity. Its injection runs in ActivityContextListener under id 5, which
 * sets the shared fields.
 */
public abstract class Hilt_ReAuthActivity extends SimpleFragmentActivity implements GeneratedComponentManager {
    /**
     * Volatile, so a manager published by one thread is seen whole by the unlocked read in
     * componentManager().
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_ReAuthActivity() {
        addOnContextAvailableListener(new ActivityContextListener(this, 5));
    }

    public final ActivityComponentManager componentManager() {
        // The first check avoids locking on every call. The second check, under the lock, makes
        // sure only one manager is ever assigned.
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
        // View models without an explicit factory are built by Hilt's activity factory, with the
        // superclass factory passed in as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Base activity that lazily creates this activity's dependency component and hands it to the
 * framework. Its constructor registers a listener that runs once a context exists. View models get
 * a default factory that wraps the superclass factory.
 */
package im.vector.app.features.location.live.map;

import android.app.Activity;

import im.vector.app.ActivityContextListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import im.vector.app.core.platform.VectorBaseActivity;
import im.vector.app.databinding.ActivityLocationSharingBinding;


/**
 * Hilt base for LiveLocationMapViewActivity. Its injection runs in ActivityContextListener under id 21.
 */
public abstract class Hilt_LiveLocationMapViewActivity extends VectorBaseActivity<ActivityLocationSharingBinding> implements GeneratedComponentManager {
    /**
     * Volatile, so a manager written under the lock is seen fully built by threads that read it
     * without the lock.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Starts false.
     */
    public boolean injected = false;

    public Hilt_LiveLocationMapViewActivity() {
        // Registered in the constructor so it is in place before the activity gets its context.
        addOnContextAvailableListener(new ActivityContextListener(this, 21));
    }

    /**
     * Double-checked locking. The fast path reads without locking. The second check inside the
     * lock means two racing threads create only one manager.
     */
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
        // The first call also creates the manager.
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, so view models the wrapper cannot build still come from
        // it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Base for the sign-on redirect activity. It builds its dependency component lazily, once, and
 * exposes it to the framework. The constructor registers a listener that runs once a context is
 * available. The default view model factory is wrapped by DefaultViewModelFactories.
 */
package im.vector.app.features.login;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import im.vector.app.ActivityContextListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base for SSORedirectRouterActivity. Its injection runs in ActivityContextListener under
 * id 23, which sets only the navigator.
 */
public abstract class Hilt_SSORedirectRouterActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Volatile, so a manager published under the lock is fully visible to threads that read it
     * unlocked.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_SSORedirectRouterActivity() {
        // Registered at construction, before the activity receives its context.
        addOnContextAvailableListener(new ActivityContextListener(this, 23));
    }

    /**
     * Double-checked locking. The unlocked check keeps later calls cheap. The check under the lock
     * stops two racing threads from each creating a manager.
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
        // Falls back to the superclass factory for view models the wrapper does not handle.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Application base that owns the component manager and injects the VectorApplication subclass
 * once, in onCreate.
 */
package im.vector.app;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_VectorApplication extends Application implements GeneratedComponentManager {
    /**
     * The supplier is tied to this application; calls to generatedComponent go through the manager
     * to it.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new Hilt_VectorApplication$1(this));

    public boolean injected = false;

    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    public void onCreate() {
        // The flag limits injection to the first onCreate. It runs before super.onCreate, so
        // injected fields are set before the base class's start-up runs.
        if (!injected) {
            this.injected = true;
            ((VectorApplication_GeneratedInjector) componentManager.generatedComponent()).injectVectorApplication((VectorApplication) this);
        }
        super.onCreate();
    }
}

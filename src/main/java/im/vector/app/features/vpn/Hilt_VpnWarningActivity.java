/*
 * Supplies its activity subclasses with a Hilt activity component that is built lazily, and with a
 * view model factory that wraps the default one through Hilt. The constructor stores the subclass
 * id and registers a listener that runs once the activity has a context.
 */
package im.vector.app.features.vpn;

import android.app.Activity;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import im.vector.app.core.platform.VectorBaseActivity;

/**
 * Hilt base shared by the activities that Hilt_VpnWarningActivity$1 injects: classId is the id of
 * that listener's branch for the subclass (0 VpnWarningActivity, 14 SignedOutActivity, ...).
 */
public abstract class Hilt_VpnWarningActivity extends VectorBaseActivity implements GeneratedComponentManager {
    public final int classId;
    /**
     * Volatile, so a thread that skips the lock in componentManager() never sees a partly built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_VpnWarningActivity(int classId) {
        this.classId = classId;
        addOnContextAvailableListener(new Hilt_VpnWarningActivity$1(classId, this));
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked: the outer test spares the lock once the manager exists, and the inner
        // one stops two threads that both passed it from building two managers.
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

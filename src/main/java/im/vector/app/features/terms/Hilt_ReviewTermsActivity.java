/*
 * Gives ReviewTermsActivity a Hilt activity component built on first use and Hilt's view model
 * factory. Injection is started by the listener the constructor registers, which runs when the
 * activity's context becomes available.
 */
package im.vector.app.features.terms;

import android.app.Activity;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import im.vector.app.core.platform.VectorBaseActivity;
import im.vector.app.databinding.ActivitySimpleBinding;
import im.vector.app.features.vpn.Hilt_VpnWarningActivity$1;

/**
 * Hilt base for ReviewTermsActivity. Its injection runs in Hilt_VpnWarningActivity$1 under id 21.
 */
public abstract class Hilt_ReviewTermsActivity extends VectorBaseActivity<ActivitySimpleBinding> implements GeneratedComponentManager {
    /**
     * Volatile, so the unlocked first check in componentManager sees a manager that another thread
     * built.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_ReviewTermsActivity() {
        addOnContextAvailableListener(new Hilt_VpnWarningActivity$1(21, this));
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            // The lock plus this second check keep to one manager when two threads find it null.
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
        // Wraps the base factory so that view models Hilt knows come from Hilt's factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

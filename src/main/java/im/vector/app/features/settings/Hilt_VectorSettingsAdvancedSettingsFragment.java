/*
 * Hooks a settings fragment into Hilt: on attach it wraps the host context in a component-aware
 * wrapper, builds its fragment component lazily and fills the advanced settings fragment's fields
 * from it. Both onAttach overloads run the same two guarded steps, so the context setup and the
 * injection each happen once per instance. getContext and onGetLayoutInflater then hand out the
 * wrapper, and view models are created through Hilt's factory.
 */
package im.vector.app.features.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;

import im.vector.app.core.utils.StatelessDependency;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl;

public abstract class Hilt_VectorSettingsAdvancedSettingsFragment extends VectorSettingsBaseFragment implements GeneratedComponentManager {
    /**
     * Null until the first attach, or the first getContext after attach; it is then kept for the
     * life of the instance.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Volatile so that a manager built under the lock is fully visible to threads that read it
     * without locking.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * Double-checked locking: the outer check skips the lock once the manager exists, and the
     * inner check stops two racing threads from each building one.
     */
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before the wrapper exists this flag is still false, so a detached fragment returns null
        // just as the framework would.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Both onAttach overloads call this, and the flag is set first, so a second call does nothing.
     * nightlyProxy gets a new object on each injection, while vectorPreferences comes from the
     * shared singleton provider.
     */
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl fragmentCImpl = (DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) ((VectorSettingsAdvancedSettingsFragment_GeneratedInjector) generatedComponent());
            VectorSettingsAdvancedSettingsFragment vectorSettingsAdvancedSettingsFragment = (VectorSettingsAdvancedSettingsFragment) this;
            vectorSettingsAdvancedSettingsFragment.nightlyProxy = new StatelessDependency();
            vectorSettingsAdvancedSettingsFragment.vectorPreferences = (VectorPreferences) fragmentCImpl.singletonCImpl.vectorPreferencesProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // super runs first so that super.getContext() is non-null when the wrapper is built from
        // it.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with the wrapper lets views inflated here reach this fragment's
        // component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context context = this.componentContext;
        // An existing wrapper must belong to this same activity; attaching to a different one
        // throws with this message.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}

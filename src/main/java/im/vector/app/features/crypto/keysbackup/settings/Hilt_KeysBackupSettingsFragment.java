/*
 * Base class that attaches the key-backup settings fragment to its dependency component. On attach
 * it wraps the host context once. It then fills the recycler-view controller from the singleton
 * component, and the injected flag keeps that to one pass. getContext returns that wrapper, and
 * the layout inflater is cloned into a similar wrapper built around this fragment.
 */
package im.vector.app.features.crypto.keysbackup.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl;
import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl;
import im.vector.app.core.platform.VectorBaseFragment;
import im.vector.app.features.settings.VectorPreferences;

public abstract class Hilt_KeysBackupSettingsFragment<VB extends ViewBinding> extends VectorBaseFragment<VB> implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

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

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            // Both fields are set only inside this null check, so the fix flag comes from the
            // first host context seen and is never read again.
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // The component is cast to the injector interface and then to the fragment component
            // implementation, which exposes the singleton component's providers.
            KeysBackupSettingsFragment_GeneratedInjector injector = (KeysBackupSettingsFragment_GeneratedInjector) generatedComponent();
            KeysBackupSettingsFragment fragment = (KeysBackupSettingsFragment) this;
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = ((DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl;
            fragment.keysBackupSettingsRecyclerViewController = new KeysBackupSettingsRecyclerViewController(singletonCImpl.stringProvider(),
                    (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get(),
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl));
        }
    }

    @Override
    @Deprecated
    public final void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.componentContext;
        // A wrapper left from an earlier attach must wrap this same activity; any other activity
        // makes the check below fail with its message.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final Context getContext() {
        // With no host context and the fix flag false, null is returned; otherwise the cached
        // wrapper comes back, built on first use.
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

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater into a wrapper tied to this fragment gives views inflated through
        // it the fragment's context rather than the plain host one.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}

/*
 * Base class for the labs settings fragment that ties it to a Hilt fragment component. On attach
 * it wraps the host context, rejects a reattach to a different activity, and then assigns the
 * injected fields once. generatedComponent() creates the component manager lazily under a lock,
 * and inject() reads from it. The context wrapper and the get-context flag are set together by
 * initializeComponentContext() on its first call. getContext() and both onAttach overloads rely on
 * them, and each overload initializes the context before calling inject().
 */
package im.vector.app.features.settings.labs;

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
import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl;
import im.vector.app.features.settings.VectorPreferences;
import im.vector.app.features.settings.VectorSettingsBaseFragment;

import im.vector.app.core.di.FiveDependencyHolder;

public abstract class Hilt_VectorSettingsLabsFragment extends VectorSettingsBaseFragment implements GeneratedComponentManager {
    /**
     * Host context wrapper. It stays null until initializeComponentContext() first runs and is
     * reused after that.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * When true, getContext() still returns the wrapper after the host context is gone.
     */
    public boolean disableGetContextFix;
    /**
     * Set first so repeated attaches or both onAttach overloads do not reassign the injected
     * fields.
     */
    public boolean injected;
    public final Object componentManagerLock = new Object();
    /**
     * volatile, so the double-checked creation below hands a fully built manager to other threads.
     */
    public volatile FragmentComponentManager componentManager = null;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // The outer check avoids the lock once the manager exists. The inner check keeps racing
        // threads from building two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Example: no host and flag false gives null, while no host and flag true gives the
        // wrapper built earlier.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Only the first call builds the wrapper and reads the flag. Later calls reuse both.
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper currentContext = this.componentContext;
        // A wrapper from a previous attach must belong to this same activity, or checkState throws
        // IllegalStateException.
        if (currentContext != null && FragmentComponentManager.findActivity(currentContext) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a component context wrapper gives inflated views the
        // fragment's component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // The cast to the concrete fragment component gives access to the singleton component
            // and its providers.
            DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl fragmentComponent = (DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) ((VectorSettingsLabsFragment_GeneratedInjector) generatedComponent());
            VectorSettingsLabsFragment fragment = (VectorSettingsLabsFragment) this;
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = fragmentComponent.singletonCImpl;
            fragment.vectorPreferences = (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get();
            // The storage accessor is called once here and again for the holder below, rather than
            // reusing this field.
            fragment.lightweightSettingsStorage = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mlightweightSettingsStorage(singletonCImpl);
            // threadsManager is a FiveDependencyHolder built from the preferences provider, a
            // separate storage lookup and the string provider.
            fragment.threadsManager = new FiveDependencyHolder(
                    (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get(),
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mlightweightSettingsStorage(singletonCImpl),
                    singletonCImpl.stringProvider());
            // vectorFeatures gets a new argument-less StatelessDependency on each injection.
            fragment.vectorFeatures = new StatelessDependency();
        }
    }
}

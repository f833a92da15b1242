/*
 * Base class for the ignored-users settings fragment that ties it to a Hilt fragment component. On
 * attach it wraps the host context, checks that the fragment was not reattached to a different
 * activity, and then injects its fields once. generatedComponent() creates the component manager
 * lazily under a lock, and inject() reads from it. initializeComponentContext() builds the context
 * wrapper once, and getContext() and both onAttach overloads share it. Each onAttach overload
 * calls initializeComponentContext() before inject().
 */
package im.vector.app.features.settings.ignored;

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
import im.vector.app.features.home.AvatarRenderer;

public abstract class Hilt_VectorSettingsIgnoredUsersFragment<VB extends ViewBinding> extends VectorBaseFragment<VB> implements GeneratedComponentManager {
    /**
     * Wrapper around the host context. It stays null until initializeComponentContext() first runs
     * and is reused after that.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Read from the host context when the wrapper is built. When true, getContext() keeps
     * returning the wrapper after the host context is gone.
     */
    public boolean disableGetContextFix;
    /**
     * Set before any field is assigned, so inject() does its work at most once across both
     * onAttach overloads and repeated attaches.
     */
    public boolean injected;
    public final Object componentManagerLock = new Object();
    /**
     * volatile, so the double-checked creation in generatedComponent() hands a fully built manager
     * to other threads.
     */
    public volatile FragmentComponentManager componentManager = null;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // The outer check skips the lock once the manager exists. The inner check stops two racing
        // threads from each building a manager.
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
        // With no host, this returns null unless the flag is set. For example, flag false and no
        // host gives null, while flag true and no host gives the wrapper built earlier.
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
        // Only the first call builds the wrapper and reads the flag. Later calls, including those
        // after a reattach, reuse both values.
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
        // A wrapper from an earlier attach must resolve to this same activity. Otherwise
        // checkState throws IllegalStateException.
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
        // The cloned inflater uses a component context wrapper, so views inflated for this
        // fragment get that context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // Casts the component to the concrete fragment component to reach the singleton
            // component that holds the providers.
            DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl fragmentComponent = (DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) ((VectorSettingsIgnoredUsersFragment_GeneratedInjector) generatedComponent());
            VectorSettingsIgnoredUsersFragment fragment = (VectorSettingsIgnoredUsersFragment) this;
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = fragmentComponent.singletonCImpl;
            // Each injection builds a new IgnoredUsersController from the string provider and the
            // singleton AvatarRenderer provider.
            fragment.ignoredUsersController = new IgnoredUsersController(singletonCImpl.stringProvider(), (AvatarRenderer) singletonCImpl.avatarRendererProvider.get());
        }
    }
}

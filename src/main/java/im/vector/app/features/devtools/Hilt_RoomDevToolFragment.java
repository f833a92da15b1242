/*
 * Supplies RoomDevToolFragment's Hilt fragment plumbing: a context wrapper, a lazily built
 * fragment component and a Hilt-aware ViewModel factory. On attach it builds the wrapper and then
 * injects the fragment's Epoxy controller once. The controller takes a string provider read from
 * the singleton component, which it reaches through the fragment component. getContext and the
 * layout inflater return wrapped contexts that lead back to this fragment's component.
 */
package im.vector.app.features.devtools;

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
import im.vector.app.core.platform.VectorBaseFragment;

public abstract class Hilt_RoomDevToolFragment<VB extends ViewBinding> extends VectorBaseFragment<VB> implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public final Object componentManagerLock = new Object();
    public boolean disableGetContextFix;
    public boolean injected;
    /**
     * Built on first generatedComponent() call under componentManagerLock; volatile lets the
     * unlocked outer check see a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;

    public Hilt_RoomDevToolFragment() {
        this.injected = false;
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Computed only once, together with the wrapper, from the same host context.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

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
        // When detached, super.getContext() is null and this returns null unless the flag is set.
        // In that case the wrapper kept from the last attach is returned.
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

    /**
     * The injected flag makes only the first of the two onAttach overloads do the work. Later
     * attaches keep the existing controller rather than building a new one.
     */
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            RoomDevToolFragment_GeneratedInjector roomDevToolFragment_GeneratedInjector = (RoomDevToolFragment_GeneratedInjector) generatedComponent();
            // Assumes this instance is a RoomDevToolFragment, since the field being set belongs to
            // that subclass.
            RoomDevToolFragment fragment = (RoomDevToolFragment) this;
            DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl fragmentCImpl = (DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) roomDevToolFragment_GeneratedInjector;
            // Each fragment instance gets its own RoomDevToolRootController, built from the string
            // provider of the singleton component reached through the fragment component.
            fragment.epoxyController = new RoomDevToolRootController(fragmentCImpl.singletonCImpl.stringProvider());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here get a context wrapper tied to this fragment, so the inflater's
        // context leads to its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        // Attaching again to a different activity fails this check with IllegalStateException. On
        // the first attach componentContext is null, so the check passes.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // The wrapper is built before inject so the component is resolved while the fragment has
        // its host context.
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }
}

/*
 * Binds the display-name step of onboarding to a Hilt dependency component and wraps its context
 * and layout inflater around that component. A single lazily created component manager backs
 * generatedComponent and both onAttach overloads. Attaching builds the wrapped context and then
 * runs injection once. For this fragment, injection only casts the component to its injector type,
 * so no field is assigned.
 */
package im.vector.app.features.onboarding.ftueauth;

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

public abstract class Hilt_FtueAuthChooseDisplayNameFragment<VB extends ViewBinding> extends AbstractFtueAuthFragment<VB> implements GeneratedComponentManager {
    /**
     * Volatile because generatedComponent reads it outside the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    /**
     * Stays true after the first attach, so injection is not repeated.
     */
    public boolean injected = false;

    public Hilt_FtueAuthChooseDisplayNameFragment() {
        super();
    }

    @Override
    public final Object generatedComponent() {
        // This is the fast path without the lock; the repeated check inside the lock keeps
        // concurrent first calls from creating separate managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager ==  null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public ViewComponentManager.FragmentContextWrapper componentContext;

    // When set, getContext() returns the wrapped context even if the fragment has no host context.
    public boolean disableGetContextFix;

    @Override
    public final Context getContext() {
        // With no host context and the flag still false, this returns null instead of creating a
        // wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the fallback for DefaultViewModelFactories.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Guarded so the wrapper, and the flag read with it, are set only on the first call.
        if (componentContext == null) {
            componentContext =
                (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The host context must be attached before it can be wrapped.
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the component is not this fragment's injector.
            FtueAuthChooseDisplayNameFragment_GeneratedInjector injector = (FtueAuthChooseDisplayNameFragment_GeneratedInjector) generatedComponent();
            FtueAuthChooseDisplayNameFragment fragment = (FtueAuthChooseDisplayNameFragment) this;
            // Nothing to inject; only the component is checked.
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
        // Passes on the first attach; on a re-attach the wrapper must belong to the same activity,
        // or IllegalStateException is thrown.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            FtueAuthChooseDisplayNameFragment_GeneratedInjector injector = (FtueAuthChooseDisplayNameFragment_GeneratedInjector) generatedComponent();
            FtueAuthChooseDisplayNameFragment fragment = (FtueAuthChooseDisplayNameFragment) this;
            // Nothing to inject; only the component is checked.
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone see a context wrapped around this fragment.
        return result.cloneInContext(
            FragmentComponentManager.createContextWrapper(result, this));
    }
}

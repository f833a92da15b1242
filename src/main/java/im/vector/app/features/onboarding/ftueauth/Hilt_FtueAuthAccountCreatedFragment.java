/*
 * Attaches an onboarding fragment to a Hilt dependency component and gives it a context and layout
 * inflater wrapped around that component. generatedComponent lazily creates one shared component
 * manager. Either onAttach overload then builds the wrapped context and runs the injection step
 * once, guarded by injected. Here that step only casts the component to its injector type.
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

public abstract class Hilt_FtueAuthAccountCreatedFragment<VB extends ViewBinding> extends AbstractFtueAuthFragment<VB> implements GeneratedComponentManager {
    /**
     * Volatile so that other threads see a fully built manager once the field is non-null.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    /**
     * Set on the first attach and never reset, so a repeated onAttach skips injection.
     */
    public boolean injected = false;

    public Hilt_FtueAuthAccountCreatedFragment() {
        super();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check keeps later calls lock-free, and the inner one
        // stops two racing threads from creating two managers.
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
        // Before the first initialization disableGetContextFix is still false, so with no host
        // context this returns null rather than wrapping a null context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory through DefaultViewModelFactories and keeps it as the
        // fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Only the first call builds the wrapper, and onAttach(Activity) compares later attaches
        // against it.
        if (componentContext == null) {
            componentContext =
                (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The superclass call comes first so super.getContext() is the host context when the
        // wrapper is built.
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the component does not implement this fragment's
            // injector.
            FtueAuthAccountCreatedFragment_GeneratedInjector injector = (FtueAuthAccountCreatedFragment_GeneratedInjector) generatedComponent();
            FtueAuthAccountCreatedFragment fragment = (FtueAuthAccountCreatedFragment) this;
            // Nothing to inject; only the component is checked.
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
        // The first attach passes with a null wrapper; a later attach must come from the same
        // activity, otherwise IllegalStateException is thrown.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            FtueAuthAccountCreatedFragment_GeneratedInjector injector = (FtueAuthAccountCreatedFragment_GeneratedInjector) generatedComponent();
            FtueAuthAccountCreatedFragment fragment = (FtueAuthAccountCreatedFragment) this;
            // Nothing to inject; only the component is checked.
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone get a context wrapped around this fragment.
        return result.cloneInContext(
            FragmentComponentManager.createContextWrapper(result, this));
    }
}

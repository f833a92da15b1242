/*
 * Gives the generic text input form login fragment Hilt wiring; it has no fields to inject. The
 * first attach, through either overload, wraps the host context and resolves the fragment
 * component, and the cast to the injector type confirms the component matches. After that,
 * getContext returns the wrapper and onGetLayoutInflater inflates views against it.
 * getDefaultViewModelProviderFactory lets Hilt supply view models. The componentManager is shared
 * by every lookup and created lazily, at most once, under componentManagerLock.
 */
package im.vector.app.features.login;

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

public abstract class Hilt_LoginGenericTextInputFormFragment<VB extends ViewBinding> extends AbstractLoginFragment<VB> implements GeneratedComponentManager {
    /**
     * volatile lets generatedComponent read the manager without locking once it has been
     * published.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean injected = false;

    
    @Override
    public final Object generatedComponent() {
        // Double-checked creation: only the thread that still sees null inside the lock builds the
        // manager.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
    
    @Override
    public final Context getContext() {
        // With no host context and disableGetContextFix false, which is the state until the first
        // attach, the result is null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation goes through a clone bound to this fragment's wrapper instead of the host's
        // inflater context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    
    public final void initializeComponentContext() {
        // Only the first call builds the wrapper, and the fix flag is read in the same step, so
        // the two are always set together.
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // The flag is shared with onAttach(Activity), so the component is resolved only on the
        // first attach.
        if (!injected) {
            injected = true;
            // No members to inject; the component is only resolved and checked.
            LoginGenericTextInputFormFragment_GeneratedInjector injector = (LoginGenericTextInputFormFragment_GeneratedInjector) generatedComponent();
            injector.getClass();
        }
    }
    
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        final ViewComponentManager.FragmentContextWrapper wrappedActivity = componentContext;
        // A null wrapper allows the first attach; a wrapper around a different activity makes
        // checkState throw, since the instance would then span two hosts.
        Preconditions.checkState(wrappedActivity == null ||
                FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                + "should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            LoginGenericTextInputFormFragment_GeneratedInjector injector = (LoginGenericTextInputFormFragment_GeneratedInjector) generatedComponent();
            // Dereferences the cast result only; a null component would raise NullPointerException
            // here.
            injector.getClass();
        }
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory falls back to the base default factory for unbound view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Gives the reset-password login fragment Hilt wiring with no fields to inject. On the first
 * attach through either overload, it wraps the host context and resolves the fragment component,
 * cast to its injector type as a check. Once attached, getContext returns that wrapper,
 * onGetLayoutInflater inflates views with it, and getDefaultViewModelProviderFactory routes view
 * models through Hilt. The componentManager is created lazily and at most once, guarded by
 * componentManagerLock, and backs every lookup.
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

public abstract class Hilt_LoginResetPasswordFragment<VB extends ViewBinding> extends AbstractLoginFragment<VB> implements GeneratedComponentManager {
    /**
     * volatile, so a manager written under the lock is fully visible to the unlocked read in
     * generatedComponent.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean injected = false;

    
    @Override
    public final Object generatedComponent() {
        // Checked once without the lock for speed, then again under it so that concurrent callers
        // create only one manager.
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
        // Until the first attach reads the fix flag, a detached fragment returns null here.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater is bound to this fragment's wrapper, so inflated views reach the
        // fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    
    public final void initializeComponentContext() {
        // Only the first call creates the wrapper; onAttach(Activity) later compares new
        // activities against it.
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Either overload may arrive first; the flag ensures the component is resolved only once.
        if (!injected) {
            injected = true;
            // No members to inject; the component is only resolved and checked.
            LoginResetPasswordFragment_GeneratedInjector injector = (LoginResetPasswordFragment_GeneratedInjector) generatedComponent();
            injector.getClass();
        }
    }
    
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        final ViewComponentManager.FragmentContextWrapper wrappedActivity = componentContext;
        // The first attach has no wrapper and passes; a later attach must name the same activity,
        // or checkState throws with this message.
        Preconditions.checkState(wrappedActivity == null ||
                FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                + "should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            LoginResetPasswordFragment_GeneratedInjector injector = (LoginResetPasswordFragment_GeneratedInjector) generatedComponent();
            // Calling getClass forces a NullPointerException here if the component came back null.
            injector.getClass();
        }
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base default factory serves as the fallback for view models that Hilt does not
        // supply.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Hooks the reset-password-success login fragment into Hilt injection. On attach,
 * initializeComponentContext wraps the host context once, and the lazily built fragment component
 * injects the LoginResetPasswordSuccessFragment subclass a single time. getContext, the layout
 * inflater and the default view-model factory all go through this fragment's component, and they
 * share the componentContext, componentManager and injected fields.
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

public abstract class Hilt_LoginResetPasswordSuccessFragment<VB extends ViewBinding> extends AbstractLoginFragment<VB> implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Second check under the lock: two threads can both pass the outer check, and only
                // the first to take the lock builds the manager, so the fragment keeps a single
                // component.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Not attached yet: report no context unless the context fix is disabled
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
        // Runs only once; disableGetContextFix stays false until this first call reads it from the
        // base context.
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Both attach overloads may run for one attach. Setting the flag before the injector call
        // limits member injection to the first of them.
        if (!this.injected) {
            this.injected = true;
            ((LoginResetPasswordSuccessFragment_GeneratedInjector) generatedComponent()).injectLoginResetPasswordSuccessFragment((LoginResetPasswordSuccessFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone uses a context wrapper bound to this fragment, so views inflated from it can
        // reach the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The first attach passes because componentContext is still null. A reattach passes only
        // when the wrapper's activity is the same instance; any other activity makes the check
        // fail.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((LoginResetPasswordSuccessFragment_GeneratedInjector) generatedComponent()).injectLoginResetPasswordSuccessFragment((LoginResetPasswordSuccessFragment) this);
        }
    }
}

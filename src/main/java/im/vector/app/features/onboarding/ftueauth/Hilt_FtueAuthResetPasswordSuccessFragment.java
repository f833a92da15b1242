/*
 * Wires the password-reset success screen into Hilt. On the first attach it wraps the host
 * context, creates the fragment component through a lazily built FragmentComponentManager, and
 * injects FtueAuthResetPasswordSuccessFragment. The wrapper and component are cached in fields and
 * shared by getContext, layout inflation and view model creation, so re-attaching to a different
 * activity is rejected instead of rebuilding them.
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

public abstract class Hilt_FtueAuthResetPasswordSuccessFragment<VB extends ViewBinding> extends AbstractFtueAuthFragment<VB> implements GeneratedComponentManager {
    /**
     * Read without the lock on the fast path; volatile makes the null check in generatedComponent
     * see the manager built under componentManagerLock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public ViewComponentManager.FragmentContextWrapper componentContext;

    public boolean disableGetContextFix;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = componentContext;
        // A null wrapper means first attach and always passes. Otherwise findActivity must return
        // this same activity, or checkState throws an IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Only the first onAttach call injects. The double cast depends on this object being a
        // FtueAuthResetPasswordSuccessFragment and on the component implementing its injector
        // interface.
        if (!injected) {
            injected = true;
            ((FtueAuthResetPasswordSuccessFragment_GeneratedInjector) generatedComponent()).injectFtueAuthResetPasswordSuccessFragment((FtueAuthResetPasswordSuccessFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((FtueAuthResetPasswordSuccessFragment_GeneratedInjector) generatedComponent()).injectFtueAuthResetPasswordSuccessFragment((FtueAuthResetPasswordSuccessFragment) this);
        }
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            // Created only while componentContext is null, so later attaches keep the first
            // wrapper.
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With the fix active, a fragment whose base context is null reports null here, even
        // though a wrapper may still be cached.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone carries a context wrapper, so layouts inflated for this fragment use the
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

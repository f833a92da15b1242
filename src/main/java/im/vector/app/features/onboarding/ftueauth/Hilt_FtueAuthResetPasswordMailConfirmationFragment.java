/*
 * Connects the mail-confirmation step of password reset to Hilt. Attaching wraps the host context,
 * lazily builds a single fragment component and injects
 * FtueAuthResetPasswordMailConfirmationFragment exactly once. Both onAttach overloads follow the
 * same order: base attach, then initializeComponentContext, then injection. getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory reuse the cached wrapper and
 * component rather than the raw host context.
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

public abstract class Hilt_FtueAuthResetPasswordMailConfirmationFragment<VB extends ViewBinding> extends AbstractFtueAuthFragment<VB> implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards only the first creation of componentManager; later calls skip the lock because the
     * volatile field is already non-null.
     */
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
        // Passes on first attach, when no wrapper exists yet. After that it demands the same
        // activity, because the cached wrapper is never rebuilt for a new host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Set before injecting so that a second attach callback does nothing. The cast requires
        // the runtime class to be FtueAuthResetPasswordMailConfirmationFragment.
        if (!injected) {
            injected = true;
            ((FtueAuthResetPasswordMailConfirmationFragment_GeneratedInjector) generatedComponent()).injectFtueAuthResetPasswordMailConfirmationFragment((FtueAuthResetPasswordMailConfirmationFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((FtueAuthResetPasswordMailConfirmationFragment_GeneratedInjector) generatedComponent()).injectFtueAuthResetPasswordMailConfirmationFragment((FtueAuthResetPasswordMailConfirmationFragment) this);
        }
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Captured together with the wrapper on first use; getContext reads it to choose
            // between null and the cached wrapper once the base context is gone.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed to Hilt's DefaultViewModelFactories along with this
        // fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

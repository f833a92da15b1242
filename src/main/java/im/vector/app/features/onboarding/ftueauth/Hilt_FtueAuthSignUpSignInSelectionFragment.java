/*
 * Connects the sign-up or sign-in choice fragment, built on the SSO-capable base fragment, to
 * Hilt. Attaching wraps the host context once, builds the fragment component lazily in
 * generatedComponent, and injects FtueAuthSignUpSignInSelectionFragment a single time. The cached
 * wrapper and component then back getContext, inflated views and the default view model factory,
 * which ties the instance to the activity it first attached to.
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

public abstract class Hilt_FtueAuthSignUpSignInSelectionFragment<VB extends ViewBinding> extends AbstractSSOFtueAuthFragment<VB> implements GeneratedComponentManager {
    /**
     * Only the first caller to find this null under componentManagerLock creates the manager;
     * volatile makes the unlocked check in generatedComponent see it.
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
        // Throws when the fragment is attached again to a different activity than the one its
        // cached wrapper came from, since the component is never rebuilt.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // The injected flag limits injection to one call across both onAttach overloads. The cast
        // requires a FtueAuthSignUpSignInSelectionFragment instance.
        if (!injected) {
            injected = true;
            ((FtueAuthSignUpSignInSelectionFragment_GeneratedInjector) generatedComponent()).injectFtueAuthSignUpSignInSelectionFragment((FtueAuthSignUpSignInSelectionFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((FtueAuthSignUpSignInSelectionFragment_GeneratedInjector) generatedComponent()).injectFtueAuthSignUpSignInSelectionFragment((FtueAuthSignUpSignInSelectionFragment) this);
        }
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Recorded with the wrapper on first initialisation; getContext later uses it to
            // decide what a detached fragment returns.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Without an attached host and with the fix in force, callers get null rather than the
        // stale wrapper.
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
        // Hilt's DefaultViewModelFactories receives this fragment and the superclass factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

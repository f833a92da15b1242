/*
 * Adds Hilt support to the abstract base of FtueAuthLoginFragment, which builds on
 * AbstractSSOFtueAuthFragment. The first attach creates the fragment's context wrapper and
 * get-context flag, and a second attach must come from the same activity. The component manager is
 * built lazily and once. getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory
 * then return objects bound to this fragment.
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

public abstract class Hilt_FtueAuthLoginFragment<VB extends ViewBinding> extends AbstractSSOFtueAuthFragment<VB> implements GeneratedComponentManager {

    /**
     * Created on the first attach and reused; its activity is what a later onAttach(Activity) is
     * compared against.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Volatile, so a manager created under the lock is seen fully by later unlocked reads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean disableGetContextFix;
    /**
     * Keeps the cast step to one run per instance.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked: threads lock only while the manager is still missing, and only one of
        // them builds it.
        if (componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        // Example: first attached under activity A, then onAttach(B) arrives, so sameActivity is
        // false and checkState fails.
        if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext$94();
        if (!injected) {
            injected = true;
            // Nothing to inject; the casts only check the component and fragment types.
            FtueAuthLoginFragment_GeneratedInjector injector = (FtueAuthLoginFragment_GeneratedInjector) generatedComponent();
            FtueAuthLoginFragment fragment = (FtueAuthLoginFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext$94();
        if (!injected) {
            injected = true;
            // Nothing to inject; the casts only check the component and fragment types.
            FtueAuthLoginFragment_GeneratedInjector injector = (FtueAuthLoginFragment_GeneratedInjector) generatedComponent();
            FtueAuthLoginFragment fragment = (FtueAuthLoginFragment) this;
        }
    }

    public final void initializeComponentContext$94() {
        if (componentContext == null) {
            // The underlying host context is read through super.getContext() to avoid getting this
            // wrapper back.
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // No host and flag off means null, as for a plain detached fragment.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext$94();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone swaps in a wrapper bound to this fragment, so inflated views reach its
        // component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory takes the superclass factory as its default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

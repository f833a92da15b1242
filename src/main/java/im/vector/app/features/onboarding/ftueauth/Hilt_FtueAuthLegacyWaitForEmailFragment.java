/*
 * Gives the abstract base of FtueAuthLegacyWaitForEmailFragment a Hilt component. On attach it
 * creates a context wrapper once, refuses a reattach to a different activity, and builds the
 * component once behind a lock. The getContext, inflater and view model factory overrides then use
 * wrappers bound to this fragment.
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

public abstract class Hilt_FtueAuthLegacyWaitForEmailFragment<VB extends ViewBinding> extends AbstractFtueAuthFragment<VB> implements GeneratedComponentManager {

    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Volatile, so the null check done outside the lock is reliable.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Taken from the host context when the wrapper is made, and read by every later getContext
     * call.
     */
    public boolean disableGetContextFix;
    /**
     * Ensures the cast step runs only once, whichever onAttach overload is called first.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The re-check inside the lock keeps two racing threads from creating two managers.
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
        // The wrapper's activity must match the one now attaching, so a retained instance moved to
        // a new activity is rejected.
        if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext$93();
        if (!injected) {
            injected = true;
            // Nothing to inject; the casts only check the component and fragment types.
            FtueAuthLegacyWaitForEmailFragment_GeneratedInjector injector = (FtueAuthLegacyWaitForEmailFragment_GeneratedInjector) generatedComponent();
            FtueAuthLegacyWaitForEmailFragment fragment = (FtueAuthLegacyWaitForEmailFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext$93();
        if (!injected) {
            injected = true;
            // Nothing to inject; the casts only check the component and fragment types.
            FtueAuthLegacyWaitForEmailFragment_GeneratedInjector injector = (FtueAuthLegacyWaitForEmailFragment_GeneratedInjector) generatedComponent();
            FtueAuthLegacyWaitForEmailFragment fragment = (FtueAuthLegacyWaitForEmailFragment) this;
        }
    }

    public final void initializeComponentContext$93() {
        if (componentContext == null) {
            // The wrapper is built on super.getContext(), since this class's getContext would
            // return the wrapper itself.
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // When there is no host and the flag is off, callers get null rather than a wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext$93();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapper bound to this fragment in place of the host's.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory goes to Hilt's fragment factory as its default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

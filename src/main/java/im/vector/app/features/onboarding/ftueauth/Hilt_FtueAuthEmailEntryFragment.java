/*
 * Wires the abstract base of FtueAuthEmailEntryFragment into Hilt. Attaching wraps the host
 * context once, rejects a reattach to a different activity, and builds the component lazily. From
 * then on, context lookups, layout inflation and view model creation go through wrappers tied to
 * this fragment.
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

public abstract class Hilt_FtueAuthEmailEntryFragment<VB extends ViewBinding> extends AbstractFtueAuthFragment<VB> implements GeneratedComponentManager {

    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Volatile, so a manager published under the lock is seen whole by the first unlocked null
     * check.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean disableGetContextFix;
    /**
     * Marks that the cast step has run, so it does not repeat when both attach overloads are
     * called or the fragment is attached again.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: only the first caller builds the manager, and later calls skip
        // the lock.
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
        // If a wrapper already exists, the activity found behind it must be the one now attaching;
        // otherwise checkState fails.
        if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // This must run before generatedComponent so that the wrapper exists for any later
        // getContext call.
        initializeComponentContext$90();
        if (!injected) {
            injected = true;
            // Nothing to inject; the casts only check the component and fragment types.
            FtueAuthEmailEntryFragment_GeneratedInjector injector = (FtueAuthEmailEntryFragment_GeneratedInjector) generatedComponent();
            FtueAuthEmailEntryFragment fragment = (FtueAuthEmailEntryFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext$90();
        if (!injected) {
            injected = true;
            // Nothing to inject; the casts only check the component and fragment types.
            FtueAuthEmailEntryFragment_GeneratedInjector injector = (FtueAuthEmailEntryFragment_GeneratedInjector) generatedComponent();
            FtueAuthEmailEntryFragment fragment = (FtueAuthEmailEntryFragment) this;
        }
    }

    public final void initializeComponentContext$90() {
        if (componentContext == null) {
            // The real host context comes from super.getContext(), since this class's getContext
            // returns the wrapper itself.
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read once from the host context and then governs every later getContext
            // call.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no host and the flag off, this returns null instead of wrapping a missing context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext$90();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a wrapper bound to this fragment in place of the plain host
        // context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the superclass factory as its default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Serves as the Hilt base for a bottom sheet. Both onAttach overloads build the context wrapper
 * and then call inject, which runs once and only casts the lazily created fragment component to
 * the sheet's injector. getContext, the layout inflater and the view-model factory are each routed
 * through Hilt's wrappers; getContext builds the wrapper itself when a base context exists.
 */
package im.vector.app.features.crypto.recover;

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

import im.vector.app.core.platform.VectorBaseBottomSheetDialogFragment;

/**
 * Base for the recovery set-up sheet. It owns the Hilt component and wraps the fragment context;
 * the sheet has no injected fields.
 */
public abstract class Hilt_BootstrapBottomSheet<VB extends ViewBinding> extends VectorBaseBottomSheetDialogFragment<VB> implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Volatile for the lock-free first read in generatedComponent; it is written only inside the
     * lock.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Fast path: once a manager exists, no lock is taken.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Copied before initializeComponentContext, so the check sees only a wrapper from an
        // earlier attach.
        ViewComponentManager.FragmentContextWrapper currentContext = this.componentContext;
        // A retained fragment must not be re-attached to a different activity
        Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once from the base context; later calls keep the first value, since the wrapper
            // is never rebuilt.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: before attach, super gives null and the flag is still false, so null is
        // returned without building a wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater copy points at a wrapper tied to this sheet, so the views it inflates get
        // that context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void inject() {
        // Both overloads call this, and both may run for one attach; the flag keeps the cast to
        // one.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The injector has no members, so only its presence is checked.
        ((BootstrapBottomSheet_GeneratedInjector) generatedComponent()).getClass();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

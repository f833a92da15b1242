/*
 * Supplies Hilt wiring for a view-binding fragment: a FragmentComponentManager built on first use,
 * a context wrapper bound to it, and a view model factory that goes through Hilt. Each onAttach
 * calls the superclass before anything else so that super.getContext() exists. It then builds the
 * wrapper once and casts the component to
 * KeysBackupRestoreFromPassphraseFragment_GeneratedInjector only on the first attach, tracked by
 * injected.
 */
package im.vector.app.features.crypto.keysbackup.restore;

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

import im.vector.app.core.platform.VectorBaseFragment;

public abstract class Hilt_KeysBackupRestoreFromPassphraseFragment<VB extends ViewBinding> extends VectorBaseFragment<VB> implements GeneratedComponentManager {

    /**
     * Stays null until initializeComponentContext runs, then is kept for the fragment's lifetime,
     * even across later attaches.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Volatile pairs with the double check so that a reader outside the lock never sees a partly
     * constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean disableGetContextFix;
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

    @Override
    public final Context getContext() {
        // Returns null once the host context is gone, unless the fix flag is disabled, in which
        // case the previously built wrapper is still handed out.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // The injector has no members, so only its presence is checked
            ((KeysBackupRestoreFromPassphraseFragment_GeneratedInjector) generatedComponent()).getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Rebinds the inflater to a component-aware wrapper so that views inflated here can reach
        // this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @Deprecated
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
        // Throws if a retained fragment is attached to a different activity, because the wrapper
        // cached earlier belongs to the old one.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((KeysBackupRestoreFromPassphraseFragment_GeneratedInjector) generatedComponent()).getClass();
        }
    }
}

/*
 * Base class connecting the third key-backup setup fragment to its dependency component. Attaching
 * wraps the host context a single time and sets the injected flag without filling any fields.
 * getContext hands out the wrapper, the default view-model factory is wrapped, and the layout
 * inflater is cloned into a context tied to this fragment.
 */
package im.vector.app.features.crypto.keysbackup.setup;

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

public abstract class Hilt_KeysBackupSetupStep3Fragment<VB extends ViewBinding> extends VectorBaseFragment<VB> implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked test keeps later calls cheap, and the test under
        // componentManagerLock keeps a single manager when threads race.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            // Both fields are assigned only while componentContext is null, so the fix flag is
            // read from the first host context and then kept.
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @Deprecated
    public final void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.componentContext;
        // A wrapper from an earlier attach that wraps a different activity makes the state check
        // below fail.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // The flag is set first, so a repeat attach skips the component lookup.
        if (!this.injected) {
            this.injected = true;
            // No members to inject; the cast only checks the component type.
            KeysBackupSetupStep3Fragment_GeneratedInjector injector = (KeysBackupSetupStep3Fragment_GeneratedInjector) generatedComponent();
        }
    }

    @Override
    public final Context getContext() {
        // Gives null when there is no host context and the fix flag is false; in every other case
        // it gives the wrapper, creating it on first use.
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

    @Override
    public final void onAttach(Context context) {
        // Mirrors the Activity overload except for the check that the activity matches an earlier
        // attach.
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            // No members to inject; the cast only checks the component type.
            KeysBackupSetupStep3Fragment_GeneratedInjector injector = (KeysBackupSetupStep3Fragment_GeneratedInjector) generatedComponent();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone's context is a new wrapper built from the inflater and this fragment, so
        // inflated views see that wrapper instead of the plain host context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
